/*
 * Lists the four states a grid cell of the daily word game can show.
 */
package com.brirorix.alkalima.game

/**
 * What an entered cell tells about its letter; a cell of a row not yet entered is NOT_SOLVED.
 */
enum class LetterState {
    NOT_SOLVED,
    CORRECT_POSITION,
    INCORRECT_POSITION,
    INCORRECT_LETTER
}
