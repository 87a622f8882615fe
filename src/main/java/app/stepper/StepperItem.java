package app.stepper;

import android.content.Context;

import app.model.WorkoutInfo;

public class StepperItem {
    public String title;
    public boolean rpm;
    public String activeText;
    public String inactiveText;
    public int colorIndex;
    public boolean finished;
    public Boolean male;

    /**
     * The item counts as finished only when power is 0. Otherwise finished keeps its default of
     * false.
     */
    public StepperItem(WorkoutInfo info, Context context) {
         male = info.getRpmMode();
         activeText = info.describeRate(context);
         inactiveText = info.describeSummary(context);
         title = info.describeResistance(context);
         colorIndex = info.getLevel();
         info.getPower();
         if (info.getPower() == 0) {
             finished = true;
         }
    }
}
