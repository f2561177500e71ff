package co.soldanor.table.android.views;

import android.content.Context;
import android.util.AttributeSet;

import co.soldanor.table.android.helper.enums.EnumDrum;

/**
 * The left drum: Tablal1 at the centre, Tablal2 on the middle ring, Tablal3 on the rim.
 */
public class TablaDrumLeft extends TablaDrum {

    public TablaDrumLeft(Context context, AttributeSet attrs) {
        super(context, attrs, EnumDrum.Tablal1, EnumDrum.Tablal2, EnumDrum.Tablal3);
    }
}
