/*
 * Sets each particle's speed to a uniform value drawn from the supplied Random, from minValue up
 * to but excluding maxValue.
 */
package app.particle;

import app.particle.model.Particle;

import java.util.Random;

public class RandomRangeInitializer implements ParticleInitializer {
    private float maxValue;
    private float minValue;

    public RandomRangeInitializer(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void initialize(Particle particle, Random random) {
        // If minValue exceeds maxValue the same formula still works, drawing from the range
        // downward.
        particle.speed = minValue + (maxValue - minValue) * random.nextFloat();
    }
}
