#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, links the resources
# of the app and the AARs with Debian's aapt, keeps the libraries' R classes, checks that aapt gave
# every app resource the id that the committed R.java names, and writes Robolectric's test config.
set -euo pipefail
framework=$1
root=$(pwd)
t=$root/target
rm -rf "$t/aars/unpacked" "$t/aar-res" "$t/generated-sources/aapt" "$t/test-config"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-res" "$t/generated-sources/aapt" "$t/assets" \
  "$t/test-config/com/android/tools"

unpack() { # aar, classes folder
  local d=$t/aars/unpacked/$(basename "$1" .aar)
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  rm -rf "$2/META-INF/versions" "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
}

res_args=() packages=()
for aar in "$t"/aars/main/*.aar; do
  unpack "$aar" "$t/classes"
  name=$(basename "$aar" .aar) d=$t/aars/unpacked/$(basename "$aar" .aar)
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt v1 reads neither <id> tags, nor format= on android: attributes of a styleable, nor an
  # @id/ that comes before its @+id/: rewrite the first two and declare every id up front.
  cp -r "$d/res" "$t/aar-res/$name"
  find "$t/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$t/aar-res/$name" | sed 's#@+id/##' | sort -u || true)
  declared=$(grep -rhoE 'type="id" name="[A-Za-z0-9_]+"' "$t/aar-res/$name" | sed 's/.*name="//; s/"//' | sort -u || true)
  mkdir -p "$t/aar-res/$name/values"
  { echo '<resources>'
    comm -23 <(echo "$ids") <(echo "$declared") | sed '/^$/d; s#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$t/aar-res/$name/values/aapt-ids.xml"
  res_args+=(-S "$t/aar-res/$name")
done
for aar in "$t"/aars/test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$t/test-classes"; fi
done

# The app's own ids too, so that public.xml can pin the ids that only layouts and menus declare.
mkdir -p "$t/aar-res/0-app-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$root/src/main/res" | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$t/aar-res/0-app-ids/values/ids.xml"

assets=$root/src/main/assets
[ -d "$assets" ] || assets=$t/assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -S "$t/aar-res/0-app-ids" "${res_args[@]}" \
  --auto-add-overlay -A "$assets" -I "$framework" -J "$t/generated-sources/aapt" \
  --extra-packages "$extra" --min-sdk-version 21 -F "$t/resources.ap_"

# Every id aapt gave an app resource must be the one R.java names (the anim ids moved from type
# 0x01 to 0x02, since aapt v1 needs type 0x01 to be attr or empty).
ids() {
  sed -nE -e 's/.*static final class ([A-Za-z0-9_]+).*/class \1/p' \
    -e 's/.*static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+);.*/\1 \2/p' "$1" |
    awk '$1 == "class" { type = $2; next } { print type "/" $1, $2 }' | LC_ALL=C sort
}
generated=$t/generated-sources/aapt/com/brirorix/crosswords/R.java
differ=$(LC_ALL=C join <(ids "$root/src/main/java/com/brirorix/crosswords/R.java") <(ids "$generated") | awk '$2 != $3')
if [ -n "$differ" ]; then
  echo "aapt gave these resources other ids than R.java (name, R.java, aapt):" >&2
  echo "$differ" >&2
  exit 1
fi
rm "$generated"

cat > "$t/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.brirorix.crosswords
EOF
