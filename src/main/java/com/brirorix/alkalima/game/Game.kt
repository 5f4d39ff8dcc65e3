/*
 * Models one word-guessing game whose grid is a flat array of rows, each wordLength cells long,
 * with letters stored in typing order. Typing calls setLetter and deleteLastLetter; enterRow then
 * scores the full row through updateLettersStateForRow and moves to the next row. Readers such as
 * the grid view ask by display index, which getLetterAtIndex and getStateAtIndex mirror within
 * each row, and setLetter and deleteLastLetter return indices in that same mirrored form. The
 * shared cursor is currentRow plus currentLetter, and isSolved blocks any further input once set.
 */
package com.brirorix.alkalima.game

data class Game(
    var solution: String
) {
    var wordLength = solution.length
    var numOfTries = 6
    var currentRow = 0
    var currentLetter = 0
    /**
     * Sized for numOfTries rows here; addRow swaps in larger arrays, so other code should not hold
     * on to the old reference.
     */
    var letters: Array<String?> = arrayOfNulls(wordLength * numOfTries)
    var lettersState: Array<LetterState> = Array(wordLength * numOfTries) {
        LetterState.NOT_SOLVED
    }
    var isSolved: Boolean = false
    var incorrectLettersUsed = hashSetOf<String>()

    /**
     * Restores a game from its letters laid end to end in typing order; each complete row is
     * scored again in order, so isSolved ends up holding the result for the last complete row.
     */
    fun updateState(state: String) {
        repeat(state.length) {
            letters[it] = state[it].toString()
        }
        // Integer division counts only complete rows, e.g. a length of 12 with wordLength 5 gives
        // currentRow 2.
        currentRow = state.length / wordLength
        currentLetter = 0
        repeat(currentRow) {
            isSolved = updateLettersStateForRow(it)
        }
    }

    fun getLetterAtIndex(index: Int): String? {
        // Mirrors the column within the row, e.g. with wordLength 5, index 5 (row 1, column 0)
        // reads stored slot 5 + 4 - 0 = 9, the last letter typed in that row.
        return letters[(index / wordLength) * wordLength + wordLength - 1 - (index % wordLength)]
    }


    fun getStateAtIndex(index: Int): LetterState {
        return lettersState[(index / wordLength) * wordLength + wordLength - 1 - (index % wordLength)]
    }

    /**
     * Highlights every cell of the current row, and none once the game is solved.
     */
    fun isSelected(index: Int): Boolean =
        if (isSolved) false
        else index / wordLength == currentRow

    fun isFinished(): Boolean {
        // Reaching numOfTries ends the game, but addRow raises that limit so play can continue.
        return isSolved || currentRow == numOfTries
    }

    fun setLetter(letter: String): Int? {
        if (!isSolved && currentLetter != wordLength) {
            val pos = (currentRow * wordLength) + currentLetter
            letters[pos] = letter[0].toString()
            currentLetter++
            val rowOffset = (currentRow * wordLength) + (wordLength - 1)
            // Gives the display index of the cell just written, e.g. the first letter of row 0
            // with wordLength 5 is stored at 0 and shown at 4 - 0 = 4.
            return rowOffset - (currentLetter - 1)
        }
        return null
    }

    fun deleteLastLetter(): Int? {
        if (!isSolved && currentLetter != 0) {
            val rowOffset = (currentRow * wordLength) + (wordLength - 1)
            val pos = rowOffset - (currentLetter - 1)
            // Clears the last typed slot; pos is the display index of that same cell.
            letters[(currentRow * wordLength) + (currentLetter - 1)] = null
            currentLetter--
            return pos
        }
        return null
    }

    fun enterRow(): Boolean {
        if (!isSolved) {
            // Only a full row can be scored; a partial row is left as it is and false is returned.
            if (currentLetter == wordLength) {
                isSolved = updateLettersStateForRow(currentRow)
                currentRow++
                currentLetter = 0

                return true
            }
        }
        return false
    }

    fun addRow() {
        numOfTries++
        val letters = arrayOfNulls<String>(wordLength * numOfTries)
        val lettersState =
            Array(wordLength * numOfTries) { LetterState.NOT_SOLVED }
        // Existing letters and states keep their indices; the new row starts as null with
        // NOT_SOLVED.
        for (i in this.letters.indices) {
            letters[i] = this.letters[i]
        }
        for (i in this.lettersState.indices) {

            lettersState[i] = this.lettersState[i]
        }

        this.letters = letters
        this.lettersState = lettersState
    }

    /**
     * Null until the row is full; the letters are read in typing order, not display order.
     */
    val currentWord: String? get() {
        if (currentLetter != wordLength) return null
        val word = StringBuilder()
        repeat(wordLength) {
            word.append(
                letters[(currentRow * wordLength) + it]
            )
        }
        return word.toString()
    }

    /**
     * Scores one row in two passes, marking exact matches first so they claim their solution
     * positions before misplaced letters can. With solution abc and guess aab, the first a is
     * CORRECT_POSITION, the second a finds its only match already used and becomes
     * INCORRECT_LETTER, and b becomes INCORRECT_POSITION. Returns true only when every cell
     * matched exactly.
     */
    fun updateLettersStateForRow(row: Int): Boolean {
        var numOfCorrectLetters = 0
        val usedIndices = Array(wordLength) { false }
        val offset = row * wordLength
        for (i in 0 until wordLength) {
            if (letters[offset + i] != null &&
                letters[offset + i] == solution[i].toString()
            ) {
                lettersState[offset + i] = LetterState.CORRECT_POSITION
                usedIndices[i] = true
                numOfCorrectLetters++
            }
        }
        for (i in 0 until wordLength) {
            if (letters[offset + i] == null ||
                letters[offset + i] == solution[i].toString()
            ) {
                continue
            }
            when {
                solution.contains(letters[offset + i]!!) -> {
                    //check if it is in the wrong position or is not already used
                    var isInWrongPosition = false
                    for (j in 0 until wordLength) {
                        if (letters[offset + i] == solution[j].toString()) {
                            //check if it is already used
                            if (!usedIndices[j]) {
                                lettersState[offset + i] =
                                    LetterState.INCORRECT_POSITION
                                usedIndices[j] = true
                                isInWrongPosition = true
                                break
                            }
                        }
                    }
                    //every occurrence in the solution is already used, so the letter counts as incorrect
                    if (!isInWrongPosition) {
                        lettersState[offset + i] = LetterState.INCORRECT_LETTER
                    }
                }

                else -> {
                    lettersState[offset + i] = LetterState.INCORRECT_LETTER
                    // Only letters absent from the whole solution are recorded here, not letters
                    // whose every occurrence is already used.
                    incorrectLettersUsed.add(letters[offset + i]!!)
                }
            }
        }

        return numOfCorrectLetters == wordLength
    }

    fun getShareGrid(): String {
        val builder = StringBuilder()
        // Covers completed rows in display order; a NOT_SOLVED cell adds no square.
        repeat(currentRow) { index ->
            repeat(wordLength) {
                val position = (index * wordLength) + (wordLength - 1) - it
                if (lettersState[position] == LetterState.CORRECT_POSITION)
                    builder.append("🟩")
                else if (lettersState[position] == LetterState.INCORRECT_POSITION)
                    builder.append("🟨")
                else if (lettersState[position] == LetterState.INCORRECT_LETTER) {
                    builder.append("⬛")
                }
            }
            builder.append("\n")
        }
        return builder.toString()
    }

    fun showHint(): Int? {
        // The hint is the solution letter for the next typing position in the current row; there is
        // none on a full row or a finished game.
        if (isFinished() || currentLetter == wordLength) return null
        // Uses setLetter, so the hint advances the cursor and returns a display index like typed
        // input does.
        return setLetter(solution[currentLetter].toString())
    }
}
