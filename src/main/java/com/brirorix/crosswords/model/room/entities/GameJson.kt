/*
 * Pairs a game's type, pack number and game number with its raw JSON text. It passes these through
 * a Parcel in a fixed order that the CREATOR companion reads back.
 */
package com.brirorix.crosswords.model.room.entities

import android.os.Parcel
import android.os.Parcelable
import com.brirorix.crosswords.model.enums.GameType

data class GameJson(val gameType: GameType, val packNum: Int, val gameNum: Int, val gameJson: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameType.name)
        parcel.writeInt(packNum)
        parcel.writeInt(gameNum)
        parcel.writeString(gameJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameJson> {

        override fun createFromParcel(it : Parcel): GameJson {
            // A null string read from the Parcel makes a !! throw, and so does an enum name
            // unknown to GameType.
            return GameJson(GameType.valueOf(it.readString()!!), it.readInt(), it.readInt(), it.readString()!!)
        }

        override fun newArray(size: Int): Array<GameJson?> {
            return arrayOfNulls(size)
        }
    }
}
