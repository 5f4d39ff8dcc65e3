/*
 * Shows a list of achievements as cards, with one of two layouts chosen by each achievement's
 * runtime class. Counting achievements show a progress bar and one star per tier. Boolean
 * achievements show a logo and three stars that change together. The base holder fills the title,
 * the description, the coin reward and the reward views from lastStarsRewardTaken, and each
 * subclass adds its own parts after calling super. A rebind carrying ANIMATE_STAR_PAYLOAD sets
 * shouldAnimate before the normal bind, and setAchievement clears it, so the flag lasts for one
 * bind; clicks are reported back as list positions.
 */
package com.brirorix.crosswords.view.recyclerview.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.Achievement
import com.brirorix.crosswords.achievements.BooleanAchievement
import com.brirorix.crosswords.achievements.CountingAchievement
import com.brirorix.crosswords.achievements.Stars
import com.google.android.material.card.MaterialCardView
import java.util.Locale

/**
 * Holds the achievements list as given and reports clicks by index into it, so the list passed in
 * must stay in step with what the RecyclerView was told about.
 */
class AchievementsAdapter(
    private val achievements: List<Achievement>,
    private val itemClickListener: (achievementIndex: Int) -> Unit,
    private val claimClickListener: (achievementIndex: Int) -> Unit,
) : RecyclerView.Adapter<AchievementsAdapter.AchievementViewHolder>() {

    companion object {
        /**
         * View type for CountingAchievement items, which get the progress-bar layout.
         */
        private const val TYPE_GAMES_SOLVED = 0
        /**
         * View type for BooleanAchievement items, which get the logo layout.
         */
        private const val TYPE_BOOLEAN = 1

        /**
         * Compared against the first payload in the three-argument onBindViewHolder; a rebind
         * carrying this value makes that bind animate the newest star.
         */
        const val ANIMATE_STAR_PAYLOAD = 943143
    }

    /**
     * Looks up the views that both layouts share, so each layout inflated for a subclass must
     * contain every one of these ids.
     */
    abstract class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView = view.findViewById<MaterialCardView>(R.id.card)
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        val descriptionTv = view.findViewById<TextView>(R.id.description_tv)
        val rewardTitleTv = view.findViewById<TextView>(R.id.reward_title_tv)
        val rewardTv = view.findViewById<TextView>(R.id.reward_tv)
        val firstStar = view.findViewById<ImageView>(R.id.first_star)
        val secondStar = view.findViewById<ImageView>(R.id.second_star)
        val thirdStar = view.findViewById<ImageView>(R.id.third_star)
        val rewardIv = view.findViewById<ImageView>(R.id.reward_iv)
        val viSign = view.findViewById<ImageView>(R.id.vi_sign)

        val claimBtn = view.findViewById<Button>(R.id.claim_btn)

        // Set when the item is rebound with ANIMATE_STAR_PAYLOAD
        var shouldAnimate = false

        /**
         * Description and coin reward are both looked up with lastStarsRewardTaken as the tier. At
         * THREE_STARS the reward title, amount and icon are hidden and viSign is shown; any other
         * tier shows the reward views and hides viSign.
         */
        open fun setAchievement(achievement: Achievement) {
            titleTv.text = achievement.title
            descriptionTv.text = achievement.getDescription(achievement.lastStarsRewardTaken)
            // Formats with the default locale so the coin count uses the user's digits.
            rewardTv.text = String.format(
                Locale.getDefault(),
                "%d",
                achievement.getCoinsReward(achievement.lastStarsRewardTaken),
            )
            if (achievement.lastStarsRewardTaken == Stars.THREE_STARS) {
                rewardTitleTv.visibility = View.GONE
                rewardTv.visibility = View.GONE
                rewardIv.visibility = View.GONE
                viSign.visibility = View.VISIBLE
            } else {
                rewardTitleTv.visibility = View.VISIBLE
                rewardTv.visibility = View.VISIBLE
                rewardIv.visibility = View.VISIBLE
                viSign.visibility = View.GONE
            }
        }
    }

    /**
     * Holder for counting achievements; it adds progress views and lights stars one tier at a
     * time.
     */
    class SimpleAchievementViewHolder(view: View) : AchievementViewHolder(view) {
        val progressTv = view.findViewById<TextView>(R.id.progress_tv)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        override fun setAchievement(achievement: Achievement) {
            super.setAchievement(achievement)

            // Only the star for the newest claimed tier can animate, and lower stars turn gold at
            // once. For example, TWO_STARS with shouldAnimate set draws the first star gold,
            // animates the second and leaves the third as an outline.
            when (achievement.lastStarsRewardTaken) {
                Stars.NONE -> {
                    setStarImage(firstStar, false, false)
                    setStarImage(secondStar, false, false)
                    setStarImage(thirdStar, false, false)
                }
                Stars.ONE_STAR -> {
                    setStarImage(firstStar, true, shouldAnimate)
                    setStarImage(secondStar, false, false)
                    setStarImage(thirdStar, false, false)
                }
                Stars.TWO_STARS -> {
                    setStarImage(firstStar, true, false)
                    setStarImage(secondStar, true, shouldAnimate)
                    setStarImage(thirdStar, false, false)
                }
                Stars.THREE_STARS -> {
                    setStarImage(firstStar, true, false)
                    setStarImage(secondStar, true, false)
                    setStarImage(thirdStar, true, shouldAnimate)
                }
            }
            // Cleared right after the stars are drawn, so a later bind of this recycled holder to
            // another card does not replay the animation.
            shouldAnimate = false

            // The card shows progress toward the tier after the last claimed one. For example,
            // progress 7 against a max of 10 fills the bar to 7 of 10.
            val progress = achievement.progress
            val maxProgress = achievement.getMaxProgress(achievement.lastStarsRewardTaken)
            // Max is set before progress because ProgressBar clamps progress to its current max.
            // If a recycled bar still had max 5, setting progress 7 first would clamp it to 5.
            progressBar.max = maxProgress
            progressBar.progress = progress
            progressTv.text =
                itemView.resources.getString(R.string.solved_divided_by_available, progress, maxProgress)

            // Once every earned star has been claimed, the card has a plain background. Otherwise
            // an unclaimed reward is waiting, so the claim button and an outlined card are shown.
            if (achievement.lastStarsRewardTaken == achievement.starsCount) {
                claimBtn.visibility = View.GONE

                cardView.setCardBackgroundColor(itemView.resources.getColor(R.color.achievement_card_bg))
                cardView.strokeWidth = 0
            } else if (achievement.lastStarsRewardTaken != Stars.THREE_STARS) {
                // Both branches set the stroke and background explicitly because a recycled card
                // may still carry the other branch's styling.
                claimBtn.visibility = View.VISIBLE

                // MaterialCardView stroke width is in pixels, so this border is 3 px on every
                // screen density.
                cardView.strokeWidth = 3
                cardView.strokeColor = Color.BLACK
                cardView.setCardBackgroundColor(itemView.resources.getColor(R.color.achievement_card_collect_bg))
            }

            // Runs last so that a fully claimed card hides its progress and claim button whatever
            // the branches above set.
            if (achievement.lastStarsRewardTaken == Stars.THREE_STARS) {
                progressTv.visibility = View.GONE
                progressBar.visibility = View.GONE
                claimBtn.visibility = View.GONE
            } else {
                progressTv.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
            }
        }

        /**
         * A non-highlighted star becomes a gray outline. A highlighted star becomes gold, either
         * at once or through a two-phase animation. In the first phase the star grows to 2.5x
         * while turning 180 degrees over 1000 ms. Then it swaps to the gold star and shrinks back
         * while turning another 180 degrees, ending upright after a full turn about 2000 ms later.
         */
        private fun setStarImage(imageView: ImageView, isHighlighted: Boolean, shouldAnimate: Boolean) {
            if (isHighlighted) {
                if (shouldAnimate) {
                    imageView.animate().apply {
                        scaleX(2.5f)
                        scaleY(2.5f)
                        rotationBy(180f)
                        duration = 1000
                        // ViewPropertyAnimator runs this end action only when the animation ends
                        // normally, so a cancelled first phase leaves the previous drawable and
                        // tint in place.
                        withEndAction {
                            imageView.setImageResource(R.drawable.ic_star)
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gold))
                            )

                            imageView.animate().apply {
                                scaleX(1f)
                                scaleY(1f)
                                rotationBy(180f)
                                duration = 1000
                            }.start()
                        }
                    }.start()
                } else {
                    imageView.setImageResource(R.drawable.ic_star)
                    ImageViewCompat.setImageTintList(
                        imageView,
                        ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gold))
                    )
                }
            } else {
                // Both drawable and tint are reset here because a recycled view may still show a
                // gold star from an earlier bind.
                imageView.setImageResource(R.drawable.ic_star_outline)
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.systemGray))
                )
            }
        }
    }

    /**
     * Holder for boolean achievements, where all three stars are drawn as one unit and a logo
     * replaces the progress views.
     */
    class BooleanAchievementViewHolder(view: View) : AchievementViewHolder(view) {

        var logoIv: ImageView = view.findViewById(R.id.logo_iv)

        override fun setAchievement(achievement: Achievement) {
            super.setAchievement(achievement)

            // The logo image is set only when logoResId is present, and the tint only when
            // logoResColor is present as well.
            achievement.logoResId?.let { logoResId ->
                logoIv.setImageResource(logoResId)
                achievement.logoResColor?.let { logoResColor ->
                    ImageViewCompat.setImageTintList(
                        logoIv,
                        ColorStateList.valueOf(ContextCompat.getColor(logoIv.context, logoResColor))
                    )
                }
            }

            // A fully claimed achievement shows its logo in place of the claim button, while one
            // with a reward waiting shows the button.
            if (achievement.lastStarsRewardTaken == achievement.starsCount) {
                logoIv.visibility = View.VISIBLE
                claimBtn.visibility = View.GONE
            } else {
                logoIv.visibility = View.GONE
                claimBtn.visibility = View.VISIBLE
            }
            // At THREE_STARS both logo and claim button are hidden, overriding the choice just
            // made.
            if (achievement.lastStarsRewardTaken == Stars.THREE_STARS) {
                logoIv.visibility = View.GONE
                claimBtn.visibility = View.GONE
            }

            // All three stars animate together. Each grows to 1.5x while turning 180 degrees,
            // switches to the gold star, then shrinks back with another 180 degrees, so it ends
            // upright after a full turn. The start delays and durations differ per star so the
            // three do not move in step.
            if (shouldAnimate) {
                firstStar.animate().apply {
                    scaleX(1.5f)
                    scaleY(1.5f)
                    rotationBy(180f)
                    duration = 500
                    withEndAction {
                        firstStar.setImageResource(R.drawable.ic_star)
                        ImageViewCompat.setImageTintList(
                            firstStar,
                            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gold))
                        )

                        firstStar.animate().apply {
                            startDelay = 100
                            scaleX(1f)
                            scaleY(1f)
                            rotationBy(180f)
                            duration = 300
                        }.start()
                    }
                }.start()
                secondStar.animate().apply {
                    startDelay = 50
                    scaleX(1.5f)
                    scaleY(1.5f)
                    rotationBy(180f)
                    duration = 400
                    withEndAction {
                        secondStar.setImageResource(R.drawable.ic_star)
                        ImageViewCompat.setImageTintList(
                            secondStar,
                            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gold))
                        )

                        secondStar.animate().apply {
                            startDelay = 50
                            scaleX(1f)
                            scaleY(1f)
                            rotationBy(180f)
                            duration = 400
                        }.start()
                    }
                }.start()
                thirdStar.animate().apply {
                    startDelay = 100
                    scaleX(1.5f)
                    scaleY(1.5f)
                    rotationBy(180f)
                    duration = 300
                    withEndAction {
                        thirdStar.setImageResource(R.drawable.ic_star)
                        ImageViewCompat.setImageTintList(
                            thirdStar,
                            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gold))
                        )

                        thirdStar.animate().apply {
                            scaleX(1f)
                            scaleY(1f)
                            rotationBy(180f)
                            duration = 500
                        }.start()
                    }
                }.start()
            } else {
                // Without animation there is no partial state: all three stars are gold at
                // THREE_STARS and gray outlines at every other tier.
                val foregroundStar =
                    if (achievement.lastStarsRewardTaken == Stars.THREE_STARS) R.drawable.ic_star else R.drawable.ic_star_outline
                val tint =
                    if (achievement.lastStarsRewardTaken == Stars.THREE_STARS) R.color.gold else R.color.systemGray

                firstStar.setImageResource(foregroundStar)
                ImageViewCompat.setImageTintList(
                    firstStar,
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.context, tint))
                )
                secondStar.setImageResource(foregroundStar)
                ImageViewCompat.setImageTintList(
                    secondStar,
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.context, tint))
                )
                thirdStar.setImageResource(foregroundStar)
                ImageViewCompat.setImageTintList(
                    thirdStar,
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.context, tint))
                )
            }
            // Cleared after use, as in SimpleAchievementViewHolder, so that a later bind of this
            // holder to another card does not replay the animation.
            shouldAnimate = false
        }
    }

    /**
     * The type comes from the item's runtime class. Any other Achievement subtype throws here, so
     * a new subtype needs a branch both here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (achievements[position]) {
            is CountingAchievement -> TYPE_GAMES_SOLVED
            is BooleanAchievement -> TYPE_BOOLEAN
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The view type is mapped to a layout and holder. The view is inflated with attachToRoot false
     * because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        when (viewType) {
            TYPE_GAMES_SOLVED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_simple_achievement, parent, false)
                return SimpleAchievementViewHolder(view)
            }
            TYPE_BOOLEAN -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_boolean_achievement, parent, false)
                return BooleanAchievementViewHolder(view)
            }
            else -> throw RuntimeException("Invalid view type")
        }
    }

    /**
     * The payload marks this holder to animate on its star rendering, then the full bind runs
     * inside super.
     */
    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected, and it must be an Int equal to
        // ANIMATE_STAR_PAYLOAD; any other payload falls through to a plain full bind.
        if (payloads.isNotEmpty() && payloads[0] is Int && payloads[0] == ANIMATE_STAR_PAYLOAD) {
            holder.shouldAnimate = true
        }
        // The flag has to be set before this call because setAchievement reads it during the bind
        // that super triggers.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Both click listeners capture position at bind time, so a callback receives the index the
     * holder had when it was last bound.
     */
    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        holder.setAchievement(achievements[position])
        holder.claimBtn.setOnClickListener {
            claimClickListener(position)
        }
        // Only boolean cards get a card-wide click listener; counting cards report clicks only
        // through the claim button.
        if (holder is BooleanAchievementViewHolder) {
            holder.cardView.setOnClickListener {
                itemClickListener(position)
            }
        }
    }

    /**
     * One card per achievement, with no headers or extra rows.
     */
    override fun getItemCount(): Int = achievements.size
}
