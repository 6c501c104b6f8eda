/*
 * Carries step data that the event handler parses from JSON; the empty constructor lets the parser
 * build it.
 */
package net.beltatec.plugin;

public class StepEvent {
    public Float rate;
    public long lastStepTime = 0;
    public long startTime;
    public String label = "";
    int stepCount;

    public StepEvent() {

    }

    public StepEvent(long lastStepTime) {
        this.lastStepTime = lastStepTime;
    }

    @Override
    public String toString() {
        return "StepEvent{" +
                ", lastStepTime=" + lastStepTime +
                '}';
    }
}
