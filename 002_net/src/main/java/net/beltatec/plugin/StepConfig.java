/*
 * Holds an on flag and a step interval in milliseconds, defaulting to on and zero.
 */
package net.beltatec.plugin;

public class StepConfig {
    public boolean enabled = true;
    /**
     * 间隔 毫秒
     */
    public int speed = 0;

    public StepConfig() {

    }

    public StepConfig(boolean enabled, int speed) {
        this.enabled = enabled;
        this.speed = speed;
    }

    @Override
    public String toString() {
        // Divides by 1000f to print seconds, e.g. speed 2500 gives 2.5.
        return "StepConfig{" +
                "on=" + enabled +
                ", speed=" + speed / 1000f +
                '}';
    }
}
