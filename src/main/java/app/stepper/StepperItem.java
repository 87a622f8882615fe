package app.stepper;

import android.content.Context;

import app.model.WorkoutInfo;

public class StepperItem {
    public String title;
    public boolean done;
    public String activeText;
    public String inactiveText;
    public int colorIndex;
    public boolean current;
    public Boolean sprint;

    /**
     * The item counts as current only when number is 0. Otherwise current keeps its default of
     * false.
     */
    public StepperItem(WorkoutInfo info, Context context) {
         sprint = info.getRpmMode();
         activeText = info.describeRate(context);
         inactiveText = info.describeSummary(context);
         title = info.describeResistance(context);
         colorIndex = info.getLevel();
         if (info.getNumber() == 0) {
             current = true;
         }
    }
}
