/*
 * Turns a route command code and an rbExit number into a drawable resource id for the route
 * notification, and records whether the inputs changed since the previous call. get reuses one
 * shared instance: it overwrites command, rbExit, text and distance and sets a changed flag when
 * any of them differs. getCommandDrawable maps single codes straight to direction drawables. It
 * hands codes 23 to 30 and 32 to 39 to getRbCommandDrawable, which also picks by rbExit 1 to 8.
 * Unmapped codes give 0.
 */
package com.brilabex.aura.notification.route;

import com.brilabex.aura.R;

public class RouteNotificationInstruction {

    /**
     * Every get call mutates and returns this one object, so a reference kept from an earlier call
     * shows the values of the latest call.
     */
    private static final RouteNotificationInstruction INSTANCE = new RouteNotificationInstruction();

    /**
     * True only when the most recent get altered at least one of the four compared fields.
     */
    private boolean changed;

    /**
     * Starts at 0, so a first get with command 0 does not count command as changed. Code 0 still
     * maps to direction_right_keep.
     */
    private int command;
    public String text;
    public String distance;
    /**
     * Also starts at 0, so rbExit 0 on the first call is not a change either.
     */
    private int rbExit;

    /**
     * Private, so the only way to obtain an instance is through get.
     */
    private RouteNotificationInstruction() {}

    /**
     * Example: after get(8, 0, "Turn", "150 m"), calling get(8, 0, "Turn", "200 m") changes only
     * distance, so isChanged is true. Repeating that same call leaves every field equal, so
     * isChanged becomes false. Text and distance must not be null, because equals is called on
     * them.
     */
    public static RouteNotificationInstruction get(int command, int rbExit, String text, String distance) {
        // The flag is cleared first so that it describes this call alone, not any earlier one.
        INSTANCE.changed = false;

        // Each field is written only when it differs, and any single difference is enough to set
        // changed.
        if (command != INSTANCE.command) {
            INSTANCE.changed = true;
            INSTANCE.command = command;
        }

        if (rbExit != INSTANCE.rbExit) {
            INSTANCE.changed = true;
            INSTANCE.rbExit = rbExit;
        }

        // On the first call the stored text is still null, and text.equals(null) is false, so the
        // first call always counts as changed and stores the text.
        if (!text.equals(INSTANCE.text)) {
            INSTANCE.changed = true;
            INSTANCE.text = text;
        }

        // Follows the same rule as text: the first call always stores the distance, and a null
        // argument throws.
        if (!distance.equals(INSTANCE.distance)) {
            INSTANCE.changed = true;
            INSTANCE.distance = distance;
        }

        // The caller gets the shared instance back rather than a copy.
        return INSTANCE;
    }

    // exits outside 1..8 fall through every case and end with 0
    private int getRbCommandDrawable(int rbCommand, int rbExit) {
        // The outer labels have no break, so each one only chooses which inner switch runs first.
        // A matching rbExit then returns from inside that inner switch.
        switch (rbCommand) {
            // Codes 23 to 30 pick direction_round drawables in rising steps, with the number in
            // the name equal to 45 × (code − 22). For example, 23 gives 45, 24 gives 90 and 30
            // gives 360.
            case 23:
                // Within each inner switch, exit n picks the drawable whose name ends in _n. For
                // example, code 24 with exit 3 returns direction_round_90_3.
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_45_1;
                    case 2:
                        return R.drawable.direction_round_45_2;
                    case 3:
                        return R.drawable.direction_round_45_3;
                    case 4:
                        return R.drawable.direction_round_45_4;
                    case 5:
                        return R.drawable.direction_round_45_5;
                    case 6:
                        return R.drawable.direction_round_45_6;
                    case 7:
                        return R.drawable.direction_round_45_7;
                    case 8:
                        return R.drawable.direction_round_45_8;
                }
            case 24:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_90_1;
                    case 2:
                        return R.drawable.direction_round_90_2;
                    case 3:
                        return R.drawable.direction_round_90_3;
                    case 4:
                        return R.drawable.direction_round_90_4;
                    case 5:
                        return R.drawable.direction_round_90_5;
                    case 6:
                        return R.drawable.direction_round_90_6;
                    case 7:
                        return R.drawable.direction_round_90_7;
                    case 8:
                        return R.drawable.direction_round_90_8;
                }
            case 25:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_135_1;
                    case 2:
                        return R.drawable.direction_round_135_2;
                    case 3:
                        return R.drawable.direction_round_135_3;
                    case 4:
                        return R.drawable.direction_round_135_4;
                    case 5:
                        return R.drawable.direction_round_135_5;
                    case 6:
                        return R.drawable.direction_round_135_6;
                    case 7:
                        return R.drawable.direction_round_135_7;
                    case 8:
                        return R.drawable.direction_round_135_8;
                }
            case 26:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_180_1;
                    case 2:
                        return R.drawable.direction_round_180_2;
                    case 3:
                        return R.drawable.direction_round_180_3;
                    case 4:
                        return R.drawable.direction_round_180_4;
                    case 5:
                        return R.drawable.direction_round_180_5;
                    case 6:
                        return R.drawable.direction_round_180_6;
                    case 7:
                        return R.drawable.direction_round_180_7;
                    case 8:
                        return R.drawable.direction_round_180_8;
                }
            case 27:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_225_1;
                    case 2:
                        return R.drawable.direction_round_225_2;
                    case 3:
                        return R.drawable.direction_round_225_3;
                    case 4:
                        return R.drawable.direction_round_225_4;
                    case 5:
                        return R.drawable.direction_round_225_5;
                    case 6:
                        return R.drawable.direction_round_225_6;
                    case 7:
                        return R.drawable.direction_round_225_7;
                    case 8:
                        return R.drawable.direction_round_225_8;
                }
            case 28:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_270_1;
                    case 2:
                        return R.drawable.direction_round_270_2;
                    case 3:
                        return R.drawable.direction_round_270_3;
                    case 4:
                        return R.drawable.direction_round_270_4;
                    case 5:
                        return R.drawable.direction_round_270_5;
                    case 6:
                        return R.drawable.direction_round_270_6;
                    case 7:
                        return R.drawable.direction_round_270_7;
                    case 8:
                        return R.drawable.direction_round_270_8;
                }
            case 29:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_315_1;
                    case 2:
                        return R.drawable.direction_round_315_2;
                    case 3:
                        return R.drawable.direction_round_315_3;
                    case 4:
                        return R.drawable.direction_round_315_4;
                    case 5:
                        return R.drawable.direction_round_315_5;
                    case 6:
                        return R.drawable.direction_round_315_6;
                    case 7:
                        return R.drawable.direction_round_315_7;
                    case 8:
                        return R.drawable.direction_round_315_8;
                }
            case 30:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_360_1;
                    case 2:
                        return R.drawable.direction_round_360_2;
                    case 3:
                        return R.drawable.direction_round_360_3;
                    case 4:
                        return R.drawable.direction_round_360_4;
                    case 5:
                        return R.drawable.direction_round_360_5;
                    case 6:
                        return R.drawable.direction_round_360_6;
                    case 7:
                        return R.drawable.direction_round_360_7;
                    case 8:
                        return R.drawable.direction_round_360_8;
                }
            // Codes 32 to 39 pick the uk variants in falling steps, with the number in the name
            // equal to 45 × (40 − code). So 32 gives 360 and 39 gives 45. Code 31 has no label
            // here.
            case 32:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_360_1;
                    case 2:
                        return R.drawable.direction_round_uk_360_2;
                    case 3:
                        return R.drawable.direction_round_uk_360_3;
                    case 4:
                        return R.drawable.direction_round_uk_360_4;
                    case 5:
                        return R.drawable.direction_round_uk_360_5;
                    case 6:
                        return R.drawable.direction_round_uk_360_6;
                    case 7:
                        return R.drawable.direction_round_uk_360_7;
                    case 8:
                        return R.drawable.direction_round_uk_360_8;
                }
            case 33:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_315_1;
                    case 2:
                        return R.drawable.direction_round_uk_315_2;
                    case 3:
                        return R.drawable.direction_round_uk_315_3;
                    case 4:
                        return R.drawable.direction_round_uk_315_4;
                    case 5:
                        return R.drawable.direction_round_uk_315_5;
                    case 6:
                        return R.drawable.direction_round_uk_315_6;
                    case 7:
                        return R.drawable.direction_round_uk_315_7;
                    case 8:
                        return R.drawable.direction_round_uk_315_8;
                }
            case 34:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_270_1;
                    case 2:
                        return R.drawable.direction_round_uk_270_2;
                    case 3:
                        return R.drawable.direction_round_uk_270_3;
                    case 4:
                        return R.drawable.direction_round_uk_270_4;
                    case 5:
                        return R.drawable.direction_round_uk_270_5;
                    case 6:
                        return R.drawable.direction_round_uk_270_6;
                    case 7:
                        return R.drawable.direction_round_uk_270_7;
                    case 8:
                        return R.drawable.direction_round_uk_270_8;
                }
            case 35:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_225_1;
                    case 2:
                        return R.drawable.direction_round_uk_225_2;
                    case 3:
                        return R.drawable.direction_round_uk_225_3;
                    case 4:
                        return R.drawable.direction_round_uk_225_4;
                    case 5:
                        return R.drawable.direction_round_uk_225_5;
                    case 6:
                        return R.drawable.direction_round_uk_225_6;
                    case 7:
                        return R.drawable.direction_round_uk_225_7;
                    case 8:
                        return R.drawable.direction_round_uk_225_8;
                }
            case 36:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_180_1;
                    case 2:
                        return R.drawable.direction_round_uk_180_2;
                    case 3:
                        return R.drawable.direction_round_uk_180_3;
                    case 4:
                        return R.drawable.direction_round_uk_180_4;
                    case 5:
                        return R.drawable.direction_round_uk_180_5;
                    case 6:
                        return R.drawable.direction_round_uk_180_6;
                    case 7:
                        return R.drawable.direction_round_uk_180_7;
                    case 8:
                        return R.drawable.direction_round_uk_180_8;
                }
            case 37:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_135_1;
                    case 2:
                        return R.drawable.direction_round_uk_135_2;
                    case 3:
                        return R.drawable.direction_round_uk_135_3;
                    case 4:
                        return R.drawable.direction_round_uk_135_4;
                    case 5:
                        return R.drawable.direction_round_uk_135_5;
                    case 6:
                        return R.drawable.direction_round_uk_135_6;
                    case 7:
                        return R.drawable.direction_round_uk_135_7;
                    case 8:
                        return R.drawable.direction_round_uk_135_8;
                }
            case 38:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_90_1;
                    case 2:
                        return R.drawable.direction_round_uk_90_2;
                    case 3:
                        return R.drawable.direction_round_uk_90_3;
                    case 4:
                        return R.drawable.direction_round_uk_90_4;
                    case 5:
                        return R.drawable.direction_round_uk_90_5;
                    case 6:
                        return R.drawable.direction_round_uk_90_6;
                    case 7:
                        return R.drawable.direction_round_uk_90_7;
                    case 8:
                        return R.drawable.direction_round_uk_90_8;
                }
            case 39:
                switch (rbExit) {
                    case 1:
                        return R.drawable.direction_round_uk_45_1;
                    case 2:
                        return R.drawable.direction_round_uk_45_2;
                    case 3:
                        return R.drawable.direction_round_uk_45_3;
                    case 4:
                        return R.drawable.direction_round_uk_45_4;
                    case 5:
                        return R.drawable.direction_round_uk_45_5;
                    case 6:
                        return R.drawable.direction_round_uk_45_6;
                    case 7:
                        return R.drawable.direction_round_uk_45_7;
                    case 8:
                        return R.drawable.direction_round_uk_45_8;
                }
            // getCommandDrawable passes only codes 23 to 30 and 32 to 39, so a call from there
            // never lands on this label first.
            default:
                return 0;
        }
    }

    /**
     * Reads the command and rbExit stored by the last get, so its result changes whenever get is
     * called again.
     */
    public int getCommandDrawable() {
        switch (command) {
            // The even codes 0 to 14 alternate right then left: 0 and 2 give the keep icons, 4 and
            // 6 give 45, 8 and 10 give 90, and 12 and 14 give 135. Odd codes below 16 have no
            // label and give 0.
            case 0:
                return R.drawable.direction_right_keep;
            case 2:
                return R.drawable.direction_left_keep;
            case 4:
                return R.drawable.direction_right_45;
            case 6:
                return R.drawable.direction_left_45;
            case 8:
                return R.drawable.direction_right_90;
            case 10:
                return R.drawable.direction_left_90;
            case 12:
                return R.drawable.direction_right_135;
            case 14:
                return R.drawable.direction_left_135;
            // 16 gives straight, and the next two codes give the right and left 180 drawables.
            case 16:
                return R.drawable.direction_straight;
            case 17:
                return R.drawable.direction_right_180;
            case 18:
                return R.drawable.direction_left_180;
            // Codes 19 and 20 both give direction_finish.
            case 19:
                return R.drawable.direction_finish;
            case 20:
                return R.drawable.direction_finish;
            // Codes 40 to 45 are listed out of order. Each one maps to its own drawable, except
            // 42, which shares direction_straight with 16.
            case 45:
                return R.drawable.direction_highway;
            case 43:
                return R.drawable.direction_exit_right;
            case 44:
                return R.drawable.direction_exit_left;
            case 42:
                return R.drawable.direction_straight;
            case 41:
                return R.drawable.direction_border_crossing;
            case 40:
                return R.drawable.direction_ferry;
            // These sixteen codes defer to getRbCommandDrawable with the stored rbExit. Code 31 is
            // absent, so it falls to default and gives 0 whatever the exit.
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return getRbCommandDrawable(command, rbExit);
            // RouteNotificationController draws a 0 result as the app bar icon in its RemoteViews.
            default:
                return 0;
        }
    }

    /**
     * A second identical get resets this to false, so the flag must be read after the get it
     * should describe.
     */
    public boolean isChanged() {
        return changed;
    }
}
