/*
 * Carries one daily puzzle's saved progress: its type, daily key string, completion percentage,
 * letters state, elapsed time and hint use. writeToParcel flattens these into a Parcel field by
 * field, and the CREATOR companion rebuilds them by reading the same sequence.
 */
package com.brirorix.crosswords.model.room.entities

import android.os.Parcel
import android.os.Parcelable
import com.brirorix.crosswords.model.enums.GameType

data class DailyGameData(val gameType: GameType, val dailyTime: String, val percentage: Float, val lettersState: String, val gameTime: Long, val didUseHints: Boolean)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameType.name)
        parcel.writeString(dailyTime)
        parcel.writeFloat(percentage)
        parcel.writeString(lettersState)
        parcel.writeLong(gameTime)
        parcel.writeInt(if (didUseHints) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyGameData> {

        override fun createFromParcel(it: Parcel): DailyGameData {
            // Reads must follow the exact write order. The enum is restored by name, so a name
            // missing from GameType throws, and any nonzero Int becomes true.
            return DailyGameData(GameType.valueOf(it.readString()!!), it.readString()!!, it.readFloat(), it.readString()!!, it.readLong(), it.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DailyGameData?> {
            return arrayOfNulls(size)
        }
    }
}
