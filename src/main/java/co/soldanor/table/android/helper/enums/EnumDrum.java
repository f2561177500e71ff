package co.soldanor.table.android.helper.enums;

/**
 * The twelve sounds of the pads and drums. The type code is what Utils writes into a record line
 * and what MainActivity.playSoundAtTime and Mp3Generator.loadSounds read back, so a recorded press
 * replays as the same sound.
 */
public enum EnumDrum {
    Tablal1(1), Tablal2(2), Tablal3(3),
    Tablar1(4), Tablar2(5), Tablar3(6),
    Fill(7), Chimes(8), Gong(9), Gungru(10), Crash(11), Chant(12);

    private final int typeDrum;

    EnumDrum(int typeDrum) {
        this.typeDrum = typeDrum;
    }

    public int getTypeDrum() {
        return typeDrum;
    }
}
