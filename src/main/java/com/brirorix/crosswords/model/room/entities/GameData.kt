/*
 * Holds saved progress for one game, identified by pack and game number. writeToParcel writes it
 * to a Parcel field by field, so the CREATOR companion can rebuild it by reading the same sequence
 * back.
 */
package com.brirorix.crosswords.model.room.entities

import android.os.Parcel
import android.os.Parcelable
import com.brirorix.crosswords.model.enums.GameType

data class GameData(
    val gameType: GameType,
    val packNum: Int,
    val gameNum: Int,
    val percentage: Float,
    val lettersState: String,
    val gameTime: Long,
    val didUseHints: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameType.name)
        parcel.writeInt(packNum)
        parcel.writeInt(gameNum)
        parcel.writeFloat(percentage)
        parcel.writeString(lettersState)
        parcel.writeLong(gameTime)
        // Hint use is stored as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (didUseHints) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameData> {

        override fun createFromParcel(it: Parcel): GameData {
            // The two Int reads map to packNum and then gameNum. Changing the order on either side
            // would silently swap them, since both are plain Ints.
            return GameData(GameType.valueOf(it.readString()!!), it.readInt(), it.readInt(), it.readFloat(), it.readString()!!, it.readLong(), it.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GameData?> {
            return arrayOfNulls(size)
        }
    }
}
