/*
 * Turns a Game's block list into a grid of block views and tracks which clue and which letter
 * cells the player is working on. The constructor builds one view per cell, in row-major order.
 * initBoard then lays the views out and draws their arrows. Clicks and the navigation calls update
 * three shared fields: curQuiz, curLetterClicked and focusedLetterViews. Focus is cleared, those
 * fields are recomputed, and then focus is reapplied. Letter state is saved and restored as a
 * comma-separated string that follows the order of the letter views.
 */
package com.brirorix.crosswords.game

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.DummyImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.DuoQuiz
import com.brirorix.crosswords.model.entities.game.blocks.ImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.Letter
import com.brirorix.crosswords.model.entities.game.blocks.Quiz
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.blocks.BlockView
import com.brirorix.crosswords.view.blocks.DuoQuizTextView
import com.brirorix.crosswords.view.blocks.HasArrow
import com.brirorix.crosswords.view.blocks.ImageQuizView
import com.brirorix.crosswords.view.blocks.ImageQuizView.EmptyImageView
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.blocks.QuizTextView

class CrosswordGame(
    val context: Context,
    val game: Game,
    private val gameEngine: GameEngine
) {
    /**
     * Quiz count used as the score ceiling, filled in by buildBoardViews: each DuoQuizTextView
     * counts 2 and every other HasArrow view counts 1.
     */
    var totalScore = 0
    var currentScore = 0
    /**
     * One view per cell, in row-major order, so the cell at row r and column c sits at index r *
     * rowLength + c.
     */
    var views: List<BlockView>
    var rowLength = game.rowLength
    // Control variables
    var curLetterClicked: LetterTextView? = null
    /**
     * The clue view whose letters are highlighted. It holds the resolved ImageQuizView, never an
     * EmptyImageView.
     */
    var curQuiz: BlockView? = null
    /**
     * Letter cells of the active clue's answer, in answer order; curLetterClicked is expected to
     * be one of them.
     */
    var focusedLetterViews: List<LetterTextView>? = null

    init {
        val list = ArrayList<BlockView>()
        // Each block must be one of the five handled types: list.add(idx, ...) throws once the
        // list has fewer than idx items, so a skipped block breaks every later insert. game.blocks
        // needs at least colLength * rowLength entries.
        for (idx in 0 until game.colLength * game.rowLength) {
            val block = game.blocks[idx]
            when (block) {
                is Letter -> {
                    // Strip diacritics and normalize alef forms
                    val letter = block.letter.replace("\u0623", "\u0627")
                        .replace("\u0625", "\u0627")
                        .replace("\u0627\u064b", "\u0627")
                        .replace("\u0627\u064d", "\u0627")
                        .replace("\u0622", "\u0627")
                        .replace("\u064a\u0651", "\u064a")
                        .replace("\u0648\u064f", "\u0648")
                        .replace("\u062a\u0651\u064f", "\u062a")
                        .replace("\u062a\u0651\u064e", "\u062a")
                        .replace("\u0628\u0651\u064e", "\u0628")
                        .replace("\u062a\u064e", "\u062a")
                        .replace("\u0628\u064e", "\u0628")
                        .replace("\u062a\u0651\u0650", "\u062a")
                        .replace("\u0628\u0651\u0650", "\u0628")
                        .replace("\u0628\u0651\u064f", "\u0628")
                        .replace("\u0642\u064e", "\u0642")
                        .replace("\u0647\u0652", "\u0647")
                        .replace("\u0644\u0651", "\u0644")
                        .replace("\u0644\u064f", "\u0644")
                        .replace("\u0631\u0651", "\u0631")

                    list.add(idx, LetterTextView(context, gameEngine, letter))
                }
                is Quiz -> {
                    // Collapses a pair with a zero side into one number, e.g. "(0,4)" becomes
                    // "(4)" and "(3,0)" becomes "(3)", so that the next step can strip it.
                    val quiz: String = block.quiz
                        .replace("(0,", "(")
                        .replace(",0)", ")")

                    // Removes only a space followed by a single digit in parentheses: "Word (5)"
                    // becomes "Word", while "Word (12)" and "Word(5)" are left as they are.
                    val strippedQuiz = quiz.replace(" \\([0-9]\\)".toRegex(), "")
                    val direction = block.direction
                    list.add(
                        idx,
                        QuizTextView(context, gameEngine, strippedQuiz, direction)
                    )
                }
                is DuoQuiz -> {
                    // Each half of a two-clue cell goes through the same cleanup as a single clue.
                    val topQuiz: String = block.topQuiz
                        .replace("(0,", "(")
                        .replace(",0)", ")")

                    val strippedTopQuiz = topQuiz.replace(" \\([0-9]\\)".toRegex(), "")
                    val topDirection = block.topDirection
                    val botQuiz: String = block.botQuiz
                        .replace("(0,", "(")
                        .replace(",0)", ")")

                    val strippedBotQuiz = botQuiz.replace(" \\([0-9]\\)".toRegex(), "")
                    val botDirection = block.botDirection
                    list.add(idx, DuoQuizTextView(context, gameEngine, strippedTopQuiz,
                        topDirection, strippedBotQuiz, botDirection))
                }
                is ImageQuiz -> {
                    list.add(
                        idx,
                        ImageQuizView(
                            context,
                            gameEngine,
                            block.imageName,
                            block.solLengthHint,
                            block.direction,
                            block.width,
                            block.height,
                            block.arrowLoc,
                            block.attribution,
                            block.licenseURL
                        )
                    )
                }
                is DummyImageQuiz -> {
                    // Placeholder for cells covered by an image. Focus logic maps it back to its
                    // ImageQuizView through getImageQuizView.
                    list.add(idx, EmptyImageView(context, gameEngine))
                }
            }
        }
        views = list
    }

    fun initBoard(background: RelativeLayout) {
        buildBoardViews(background)
        // Arrows are drawn in a second pass, after every block has been placed.
        drawArrows(background)
    }

    private fun buildBoardViews(background: RelativeLayout) {
        var leftView: BlockView?
        var topView: BlockView?
        for (idx in views.indices) {
            val row = idx / rowLength
            val col = idx % rowLength

            // Get left and top views
            topView = if (row != 0) views[idx - rowLength] else null
            leftView = if (col != 0) views[idx - 1] else null

            views[idx].drawOnBoard(background, leftView, topView)

            // Set totalscore
            if (views[idx] is HasArrow) {
                if (views[idx] is DuoQuizTextView) {
                    totalScore += 2
                } else {
                    totalScore++
                }
            }
        }
    }

    private fun drawArrows(background: RelativeLayout) {
        for (block in views) {
            if (block is HasArrow) {
                block.drawArrow(background)
            }
        }
    }

    fun setGameSavedState(isGameCompleted: Boolean, gameSavedString: String?) {
        if (isGameCompleted) {
            // A completed game shows every solution letter and ignores the saved string.
            for (blockView in views) {
                if (blockView is LetterTextView) {
                    blockView.setLetter(blockView.solLetter)
                }
            }
        } else if (gameSavedString == null) {
            return
        } else {
            // Set the CrosswordGame in its saved state
            val list = gameSavedString.split(",")
            var i = 0
            for (blockView in views) {
                if (blockView is LetterTextView) {
                    if (i < list.size) {
                        blockView.setLetter(list[i++])
                    } else {
                        break
                    }
                }
            }
        }
    }

    fun viewClicked(v: View) {
        gameEngine.showKeyboard()
        // Clicking another letter inside the active answer only moves the cursor. The old cell
        // drops to partial focus, the clue keeps its highlight, and the line is not recomputed.
        if (v is LetterTextView && v != curLetterClicked) {
            if (focusedLetterViews?.contains(v) == true) {
                curLetterClicked?.lostFocus()
                curLetterClicked?.gainPartialFocus()
                curLetterClicked = v
                curLetterClicked!!.gainFocus()
                curQuiz?.gainPartialFocus()
                return
            }
        }

        // Remove focus from the previous selection
        removeFocus()
        handleViewFocusChanged(v)
        focusViews()
    }

    private fun removeFocus() {
        focusedLetterViews?.forEach { letterView ->
            letterView.lostFocus()
        }
        curQuiz?.lostFocus()
    }

    // Updates the focused letters, the clicked letter and the current quiz
    private fun handleViewFocusChanged(v: View) {
        // If Letter is clicked
        if (v is LetterTextView) {
            // Clicking the letter that already has the cursor asks it for the next line through
            // the current one. Any other letter gives its own line. Either way the list must be
            // non-empty, because its first element is read below.
            val lettersQuiz: List<LetterTextView> = if (v == this.curLetterClicked) {
                v.getNextQuizLine(this, focusedLetterViews!!)
            } else {
                v.getQuizLine(this)
            }
            curLetterClicked = v
            focusedLetterViews = lettersQuiz

            // Choose the quiz view around the first letter of the line
            val listStart = lettersQuiz[0].curViewLocation

            // Check View to the left of the first letter.
            if (shouldFocusView(listStart - 1)) {
                curQuiz = views[listStart - 1]
            } else if (shouldFocusView(listStart - rowLength - 1)) {
                curQuiz = views[listStart - rowLength - 1]
            } else if (shouldFocusView(listStart - rowLength)) {
                curQuiz = views[listStart - rowLength]
            } else if (shouldFocusView(listStart - rowLength + 1)) {
                curQuiz = views[listStart - rowLength + 1]
            } else if (shouldFocusView(listStart + 1)) {
                curQuiz = views[listStart + 1]
            } else if (shouldFocusView(listStart + rowLength + 1)) {
                curQuiz = views[listStart + rowLength + 1]
            } else if (shouldFocusView(listStart + rowLength)) {
                curQuiz = views[listStart + rowLength]
            } else if (shouldFocusView(listStart + rowLength - 1)) {
                curQuiz = views[listStart + rowLength - 1]
            }
        } else if (v is HasArrow) {
            // Clicking a clue selects its answer and puts the cursor on the answer's first letter.
            val solLetters = v.solLetters
            focusedLetterViews = solLetters
            curLetterClicked = solLetters[0]
            curQuiz = v as BlockView
        }
        if (curQuiz is EmptyImageView) {
            curQuiz = (curQuiz as EmptyImageView).getImageQuizView()
        }
    }

    private fun shouldFocusView(viewLoc: Int): Boolean {
        // Out-of-range indices are rejected. Only HasArrow views and image placeholders can
        // qualify, and each one decides through checkShouldFocus with this game.
        if (viewLoc >= 0 && viewLoc < views.size) {
            if (views[viewLoc] is HasArrow) {
                return (views[viewLoc] as HasArrow).checkShouldFocus(this)
            } else if (views[viewLoc] is EmptyImageView) {
                return (views[viewLoc] as EmptyImageView).getImageQuizView()
                    .checkShouldFocus(this)
            }
        }
        return false
    }

    private fun focusViews() {
        // The cursor cell gets full focus, the rest of the answer partial focus, and the clue
        // partial focus.
        focusedLetterViews?.forEach { letterView ->
            if (letterView == curLetterClicked) {
                letterView.gainFocus()
            } else {
                letterView.gainPartialFocus()
            }
        }
        curQuiz?.gainPartialFocus()
    }

    /**
     * Progress as a percentage of quizzes, with each two-clue cell counted twice. For one
     * DuoQuizTextView, one other clue and 3 solved answers: 3 * 100 / 3 = 100. With no clue views
     * the result is 0 / 0, which is NaN.
     */
    fun getGameSolutionPercentage(): Float {
        var sum = 0
        var totalLength = 0
        for (block in views) {
            if (block is HasArrow) {
                if (block is DuoQuizTextView) {
                    totalLength += 2
                } else {
                    totalLength++
                }
                sum += block.getSolutionsCount(this)
            }
        }
        return sum * 100f / totalLength
    }

    /**
     * Every letter cell contributes its letter followed by a comma, so empty cells show as empty
     * fields, e.g. "a,,b,". setGameSavedState reads this order back.
     */
    fun getLettersState(): String {
        val sb = StringBuilder()
        for (block in views) {
            if (block is LetterTextView) {
                sb.append(block.getLetter()).append(",")
            }
        }
        return sb.toString()
    }

    /**
     * Works like backspace inside the active answer. If the cursor cell is empty, the cursor moves
     * back one cell and that cell is cleared unless solved. If the cell is solved, the cursor only
     * moves back. Otherwise the cell is cleared and the cursor stays put. A cursor that is not in
     * the list gives idx -1, so it never moves.
     */
    fun deleteLastLetter() {
        val letters = focusedLetterViews
        val curLetter = curLetterClicked
        if (letters == null || curLetter == null) return
        val idx = letters.indexOf(curLetter)

        // Current letter is empty: step back to the previous one
        if (curLetter.getLetter() == "") {
            if (idx > 0) {
                curLetterClicked = letters[idx - 1]
                if (!curLetterClicked!!.isSolved) {
                    curLetterClicked?.setLetter("")
                }
                focusViews()
            }
        } else {
            if (curLetter.isSolved) {
                if (idx > 0) {
                    curLetterClicked = letters[idx - 1]
                    focusViews()
                }
            } else {
                curLetterClicked?.setLetter("")
                curQuiz?.gainPartialFocus()
            }
        }
    }

    /**
     * Solved cells keep their letters. The cursor returns to the first cell of the answer.
     */
    fun clearQuiz() {
        val letters = focusedLetterViews ?: return
        letters.forEach { letterView ->
            if (!letterView.isSolved) {
                letterView.setLetter("")
            }
        }
        curLetterClicked?.lostFocus()
        curLetterClicked?.gainPartialFocus()
        curLetterClicked = letters[0]
        curLetterClicked!!.gainFocus()
        curQuiz?.gainPartialFocus()
    }

    fun clear() {
        for (block in views) {
            if (block is LetterTextView) {
                block.setLetter("")
                block.lostFocus()
            }
            if (block is HasArrow) {
                // Remove animation
                block.clearAnimation()
            }
        }
        // Runs before the fields are nulled, because removeFocus reads focusedLetterViews and
        // curQuiz.
        removeFocus()

        // Clear controller variables
        curQuiz = null
        curLetterClicked = null
        focusedLetterViews = null
    }

    /**
     * Returns the coin cost of revealing the selected answer: 50 for an image clue, 15 otherwise.
     * It returns -1 after showing a toast when nothing is selected, the answer is already solved,
     * or coins are short. It only checks the balance and does not deduct anything.
     */
    fun checkRevealSolution(context: Context): Int {
        if (curQuiz == null || focusedLetterViews == null) {
            Toast.makeText(
                context, R.string.fragment_game_no_quiz_selected,
                Toast.LENGTH_SHORT
            ).show()
        } else if (isCurQuizSolved) {
            Toast.makeText(
                context, R.string.fragment_game_quiz_already_solved,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val revealSolCost = if (curQuiz is ImageQuizView) 50 else 15
            if (PrefsUtil.getCoinsCount(context) >= revealSolCost) return revealSolCost
            Toast.makeText(
                context, R.string.not_enough_coins_toast,
                Toast.LENGTH_SHORT
            ).show()
        }
        return -1
    }

    fun revealSolution() {
        if (curQuiz != null && curQuiz is HasArrow) {
            val letterViews: List<LetterTextView> = (curQuiz as HasArrow).solLetters
            for (letterView: LetterTextView in letterViews) {
                letterView.revealSolution()
            }
            curQuiz?.gainPartialFocus()
        }
    }

    /**
     * With no selection, the scan starts at index 0 with loopTimes 1, so it does not wrap.
     * Otherwise it starts just after the current clue and may wrap around once.
     */
    fun goToNextQuiz() {
        if (curQuiz == null) {
            findNextQuiz(0, 1)
        } else {
            // Check for duoQuiz case
            if (curQuiz is DuoQuizTextView) {
                val curDuoQuiz: DuoQuizTextView = curQuiz as DuoQuizTextView
                // A two-clue cell moves from its top clue to its own bottom clue before going on
                // to later cells.
                if (curDuoQuiz.tvToHighlight === curDuoQuiz.getTopTextView() &&
                    !curDuoQuiz.isBotSolCorrect
                ) {
                    // Go to bot in same DuoQuiz
                    curDuoQuiz.tvToHighlight = curDuoQuiz.getBotTextView()
                    viewClicked(curDuoQuiz)
                    return
                }
            }

            // Find a quiz not currently selected
            val fromViewIndex = getCurViewLocation(curQuiz) + 1
            findNextQuiz(fromViewIndex, 0)
        }
    }

    /**
     * True only if every focused cell holds its solution; an empty list counts as solved. The
     * non-short-circuit `and` calls checkSolution on every cell.
     */
    val isCurQuizSolved: Boolean
        get() {
            val letters = focusedLetterViews ?: return false

            var correctSol = true
            for (letter: LetterTextView in letters) {
                correctSol = correctSol and letter.checkSolution()
            }
            return correctSol
        }

    private fun getCurViewLocation(v: BlockView?): Int {
        for (i in views.indices) {
            if (views[i] == v) {
                return i
            }
        }
        return -1
    }

    // Finds the next parent to be solved, starting from fromViewIndex,
    // and make it curQuiz.
    private fun findNextQuiz(fromViewIndex: Int, loopTimes: Int) {
        if (loopTimes > 1) {
            // prevent endless loop
            return
        }
        // Loop and find the next Quiz to be solved
        for (i in fromViewIndex until views.size) {
            if (views[i] !is HasArrow) {
                continue
            }
            // Parent block
            if (views[i] is QuizTextView) {
                if (!(views[i] as QuizTextView).isSolCorrect()) {
                    viewClicked(views[i])
                    return
                }
            } else if (views[i] is DuoQuizTextView) {
                val dqtv = views[i] as DuoQuizTextView
                if (!dqtv.isTopSolCorrect) {
                    dqtv.tvToHighlight = dqtv.getTopTextView()
                    viewClicked(views[i])
                    return
                } else if (!dqtv.isBotSolCorrect) {
                    dqtv.tvToHighlight = dqtv.getBotTextView()
                    viewClicked(views[i])
                    return
                }
            } else if (views[i] is ImageQuizView) {
                if (!(views[i] as ImageQuizView).isSolCorrect) {
                    viewClicked(views[i])
                    return
                }
            }
        }
        findNextQuiz(0, loopTimes + 1)
    }
}
