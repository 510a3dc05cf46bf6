/*
 * Subclass that hands its Context and password unchanged to the DbHelperBase constructor.
 */
package BelteTec;

import android.content.Context;

import calteRio.DbHelperBase;

public class DbHelperSecondary extends DbHelperBase {

    public DbHelperSecondary(Context context, String password) {
        super(context, password);
    }
}
