/*
 * Shows a crossword clue as an image block that spans several board cells. drawOnBoard places the
 * block in the board's RelativeLayout next to its left and upper neighbours, adds an optional info
 * icon and a hidden corner sign, and loads the picture from Firebase Storage with Glide. drawArrow
 * finds the answer's first letter cell, draws an arrow toward it, and fills solLetters. Until
 * drawArrow runs, solLetters is empty, and the focus and solution checks read it. EmptyImageView
 * fills the other cells the image covers and finds its owning ImageQuizView.
 */
package com.brirorix.crosswords.view.blocks

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.util.ViewsUtil
import com.brirorix.crosswords.util.ViewsUtil.Direction
import com.google.firebase.storage.FirebaseStorage

class ImageQuizView(
        context: Context, gameEngine: GameEngine, val imageName: String, quizLength: String,
        val direction: Direction, var innerWidth: Int,
        var innerHeight: Int, val arrowLoc: Int, val attribution: String?, val usageRightsLicenseURL: String?
): BlockView(context, gameEngine), HasArrow, View.OnClickListener {

  /**
   * Stays null unless both attribution and usageRightsLicenseURL are given.
   */
  var infoIv: ImageView? = null
  override var solLetters: List<LetterTextView> = ArrayList()
  /**
   * Each onSolutionChanged call passes this to the engine as the previous state and stores the
   * engine's result.
   */
  var isSolCorrect: Boolean = false
  var iv: ImageView
  var solSign: ImageView
  /**
   * Fixed prefix; init appends quizLength, and gainFocus shows the result as the clue text.
   */
  var quiz = "صورة "

  init {
    this.quiz += quizLength
    // A real id is needed because neighbours' RIGHT_OF/BELOW rules, this block's arrow rules and
    // EmptyImageView.getId all refer to it.
    if (id == View.NO_ID) {
      id = ViewsUtil.generateViewId()
    }
    setOnClickListener(this)
    iv = ImageView(context)
    solSign = ImageView(context)
    // Starts hidden; it is handed to gameEngine.onSolutionChanged on every solution change.
    solSign.visibility = View.INVISIBLE
  }

  override fun drawOnBoard(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?) {
    val displayWidth = ViewsUtil.getImageBlockViewWidth(context, innerWidth)
    val displayHeight = ViewsUtil.getImageBlockViewHeight(context, innerHeight)
    val params = RelativeLayout.LayoutParams(displayWidth, displayHeight)
    val margin = ViewsUtil.getBlockViewMargin(context)
    params.setMargins(margin, margin, margin, margin)
    // With no neighbour on a side, the block is pinned to the parent's left or top edge.
    if (viewToTheLeft == null) {
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    } else {
      params.addRule(RelativeLayout.RIGHT_OF, viewToTheLeft.id)
    }
    if (viewAbove == null) {
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    } else {
      params.addRule(RelativeLayout.BELOW, viewAbove.id)
    }
    relativeLayout.addView(this, params)
    addView(iv, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
    if (usageRightsLicenseURL != null && attribution != null) {
      val iconSize = context.resources.getDimension(R.dimen.image_info_icon_size).toInt()
      val imageInfoParams = RelativeLayout.LayoutParams(iconSize, iconSize).apply {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
      }
      infoIv = ImageView(context).apply {
        setImageResource(R.drawable.ic_info_blue)
        setOnClickListener { gameEngine.showImageDialog(imageName, attribution, usageRightsLicenseURL) }
      }
      addView(infoIv, imageInfoParams)
    }
    // The solution sign is a fifth of the block in each dimension, so a 250x150 block gets a 50x30
    // sign.
    val iconWidth = params.width / 5
    val iconHeight = params.height / 5
    val solSignParams = RelativeLayout.LayoutParams(iconWidth, iconHeight).apply {
      addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
      addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    }
    addView(solSign, solSignParams)
    // Loads images/<imageName>.jpg from Storage, shows loading_image as a thumbnail until it
    // arrives, and disk-caches it.
    val storageReference = FirebaseStorage.getInstance().reference.child("images").child("$imageName.jpg")
    Glide.with(context).load(storageReference).thumbnail(Glide.with(context).load(R.drawable.loading_image)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv)
  }

  override fun checkShouldFocus(game: CrosswordGame): Boolean {
    // List equality compares the letter views element by element, in order.
    return solLetters == game.focusedLetterViews
  }

  override fun getSolutionsCount(game: CrosswordGame): Int {
    // An image block holds one answer, so it counts as 1 solved or 0.
    return if (gameEngine.areLetterViewsCorrect(solLetters))
      1
    else
      0
  }

  override fun drawArrow(layout: RelativeLayout) {
    val game = gameEngine.game
    // Board cell inside this image block where the answer arrow starts
    val selectedViewAnswerStartLocation = gameEngine.getCurViewLocation(this) + (arrowLoc / innerWidth) * game.rowLength + arrowLoc % innerWidth
    // Steps one cell from the start cell in the arrow's first direction. From 19, DOWN gives 27
    // and LEFT gives 18.
    val firstLetterLocation = when (direction) {
      Direction.DOWN, Direction.DOWN_LEFT -> selectedViewAnswerStartLocation + game.rowLength
      Direction.LEFT, Direction.LEFT_DOWN -> selectedViewAnswerStartLocation - 1
      Direction.UP_LEFT -> selectedViewAnswerStartLocation - game.rowLength
      Direction.RIGHT_DOWN -> selectedViewAnswerStartLocation + 1
    }
    val lengthMultiplier = ResourcesCompat.getFloat(layout.resources, R.dimen.arrow_scale_factor)
    val arrowLengthInt = (ViewsUtil.getArrowWidth(layout.context, direction) * lengthMultiplier).toInt()
    val arrowHeightInt = (ViewsUtil.getArrowHeight(layout.context, direction) * lengthMultiplier).toInt()
    val arrowParams = RelativeLayout.LayoutParams(arrowLengthInt, arrowHeightInt)
    val nextView = game.views[firstLetterLocation]

    // The arrow sits on the side of the block facing the first letter. It is aligned to that
    // letter cell's edges on the other axis, so it points straight at the answer.
    val drawableResource = when (direction) {
      Direction.LEFT -> {
        arrowParams.addRule(RelativeLayout.LEFT_OF, id)
        arrowParams.addRule(RelativeLayout.ALIGN_TOP, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, nextView.id)
        R.drawable.left_arrow
      }
      Direction.LEFT_DOWN -> {
        arrowParams.addRule(RelativeLayout.LEFT_OF, id)
        arrowParams.addRule(RelativeLayout.ALIGN_TOP, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, nextView.id)
        R.drawable.left_down_arrow
      }
      Direction.DOWN -> {
        arrowParams.addRule(RelativeLayout.BELOW, id)
        arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_LEFT, nextView.id)
        R.drawable.down_arrow
      }
      Direction.DOWN_LEFT -> {
        arrowParams.addRule(RelativeLayout.BELOW, id)
        arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_LEFT, nextView.id)
        R.drawable.down_left_arrow
      }
      Direction.UP_LEFT -> {
        arrowParams.addRule(RelativeLayout.ABOVE, id)
        arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_LEFT, nextView.id)
        R.drawable.up_left_arrow
      }
      Direction.RIGHT_DOWN -> {
        arrowParams.addRule(RelativeLayout.RIGHT_OF, id)
        arrowParams.addRule(RelativeLayout.ALIGN_TOP, nextView.id)
        arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, nextView.id)
        R.drawable.right_down_arrow
      }
    }
    val arrow = ImageView(context)
    arrow.setImageDrawable(resources.getDrawable(drawableResource))
    layout.addView(arrow, arrowParams)
    // Each answer letter, read from the first letter along the direction, records this block as a
    // parent.
    solLetters = gameEngine.getLetterViewsByDirection(nextView, direction)
    for (letterView in solLetters) {
      letterView.addParent(this)
    }
  }

  override fun onClick(v: View) {
    gameEngine.game.viewClicked(this)
  }

  override fun gainFocus() {
    clearAnimation()
    gameEngine.setQuizTvText(this, quiz)
  }

  /**
   * Partial focus behaves the same as full focus.
   */
  override fun gainPartialFocus() {
    gainFocus()
  }

  override fun lostFocus() { }
  override fun onSolutionChanged() {
    isSolCorrect = gameEngine.onSolutionChanged(this, solLetters, isSolCorrect, solSign)
  }

  /**
   * Placeholder for the board cells covered by a multi-cell image; it draws nothing and takes no
   * focus.
   */
  class EmptyImageView(context: Context, gameEngine: GameEngine): BlockView(context, gameEngine) {
    private var imageQuizView: ImageQuizView? = null

    // Walks left, then up, over empty cells to find the image block this cell belongs to
    fun getImageQuizView(): ImageQuizView {
      // Only the result of the final fallback is cached here; the two early returns are recomputed
      // on each call.
      imageQuizView?.let { return it }
      val game = gameEngine.game
      var arrowStartLocation = gameEngine.getCurViewLocation(this)
      val arrowRow = arrowStartLocation / game.rowLength
      // Stops at the row boundary, so neither the walk nor the check after it wraps onto the end
      // of the previous row.
      while (arrowStartLocation >= 1 && (arrowStartLocation - 1) / game.rowLength == arrowRow && game.views[arrowStartLocation - 1] is EmptyImageView) {
        arrowStartLocation--
      }
      // Checks the cell just left of the walk's end. With rowLength 8: if 12 is empty and 11 is
      // the image, a walk from 13 stops at 12 and returns 11.
      if (arrowStartLocation % game.rowLength != 0 && game.views[arrowStartLocation - 1] is ImageQuizView) {
        return game.views[arrowStartLocation - 1] as ImageQuizView
      }
      // If nothing was found to the left, walks straight up over empty cells from the leftmost
      // empty cell reached.
      while (arrowStartLocation >= game.rowLength && game.views[arrowStartLocation - game.rowLength] is EmptyImageView) {
        arrowStartLocation -= game.rowLength
      }
      if (game.views[arrowStartLocation - game.rowLength] is ImageQuizView) {
        return game.views[arrowStartLocation - game.rowLength] as ImageQuizView
      }
      // Falls back to treating the cell where the walks ended as the image block itself.
      imageQuizView = game.views[arrowStartLocation] as ImageQuizView
      return imageQuizView!!
    }

    /**
     * Returns the owning image block's id, so neighbours' relative rules that name this cell
     * resolve to the image block.
     */
    override fun getId(): Int {
      // Any exception from the lookup, such as an out-of-range index or a failed cast, gives -1
      // instead of propagating.
      return try {
        imageQuizView?.id ?: let {
          imageQuizView = getImageQuizView()
          imageQuizView?.id ?: -1
        }
      } catch (ex: Throwable) {
        -1
      }
    }

    override fun gainFocus() {}
    override fun gainPartialFocus() {}
    override fun lostFocus() {}
    override fun drawOnBoard(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?) {}
  }
}
