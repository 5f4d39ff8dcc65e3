#!/usr/bin/env bash
# Writes src/main/res/values/public.xml after resources are added: each resource that R.java names
# and that the app or an AAR defines gets R.java's id, and each other type gets a type id that R.java
# leaves free, so that aapt v1 keeps type 0x01 for attr. Run it after one `mvn generate-sources`.
set -euo pipefail
root=$(pwd) t=$(pwd)/target
res=$t/public-xml/res gen=$t/public-xml/gen
rm -rf "$t/public-xml" && mkdir -p "$gen" && cp -r "$root/src/main/res" "$res" && rm -f "$res/values/public.xml"
res_args=()
for d in "$t"/aar-res/*; do res_args+=(-S "$d"); done
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$res" "${res_args[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --min-sdk-version 21

list() {
  sed -nE -e 's/.*static final class ([A-Za-z0-9_]+).*/class \1/p' \
    -e 's/.*static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+);.*/\1 \2/p' "$1" |
    awk '$1 == "class" { type = $2; next } { print type, $1, $2 }'
}
list "$root/src/main/java/com/brirorix/crosswords/R.java" > "$t/public-xml/committed"
list "$gen/com/brirorix/crosswords/R.java" > "$t/public-xml/generated"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
awk '
  FNR == NR { id[$1 "/" $2] = $3; typeid[$1] = substr($3, 5, 2); used[$1 "/" substr($3, 7)] = 1; next }
  { defined[$1 "/" $2] = 1; if (!($1 in first)) { first[$1] = $2; order[++n] = $1 } }
  END {
    split("0c 0e 11 15 17 18 19", free, " ")
    for (i = 1; i <= n; i++) {
      type = order[i]; pinned = 0
      for (key in id) {
        split(key, part, "/")
        if (part[1] != type || !(key in defined)) continue
        name = part[2]; if (type == "style") gsub(/_/, ".", name)
        printf("    <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, name, id[key])
        pinned = 1
      }
      if (!pinned) {
        tid = (type in typeid) ? typeid[type] : free[++f]
        for (e = 0; (type "/" sprintf("%04x", e)) in used; e++);
        printf("    <public type=\"%s\" name=\"%s\" id=\"0x7f%s%04x\" />\n", type, first[type], tid, e)
      }
    }
  }' "$t/public-xml/committed" "$t/public-xml/generated" | LC_ALL=C sort
echo '</resources>'; } > "$root/src/main/res/values/public.xml"
