/*
 * Gives each particle a velocity vector from a random speed and a random whole-degree direction,
 * both chosen within the ranges fixed at construction. The constructor normalises the angles once
 * so initialize can draw from an ordered range.
 */
package app.particle;

import app.particle.model.Particle;

import java.util.Random;

public class RadialVelocityInitializer implements ParticleInitializer {
    private float maxSpeed;
    private int maxAngle;
    private float minSpeed;
    private int minAngle;

    public RadialVelocityInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        // bring both angles into the non-negative range, then order them
        while (this.minAngle < 0) {
            this.minAngle += 360;
        }
        while (this.maxAngle < 0) {
            this.maxAngle += 360;
        }
        // Example: -90 and 90 become 270 and 90, then swap to a 90..270 range. Angles above 360
        // are not reduced.
        if (this.minAngle > this.maxAngle) {
            int tmp = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = tmp;
        }
    }

    @Override
    public void initialize(Particle particle, Random random) {
        // Uniform speed in [minSpeed, maxSpeed), since nextFloat never returns 1.
        double speed = this.minSpeed + (this.maxSpeed - this.minSpeed) * random.nextFloat();
        // nextInt excludes its bound, so 30..90 yields 30 to 89 and maxAngle itself is never
        // picked; the equality check avoids nextInt(0), which throws.
        int direction = this.maxAngle == this.minAngle ? this.minAngle : this.minAngle + random.nextInt(this.maxAngle - this.minAngle);
        // Degrees to radians, passing through float precision on the way.
        double directionRad = (float) ((Math.PI * ((double) direction)) / 180);
        particle.velocityX = (float) (Math.cos(directionRad) * speed);
        particle.velocityY = (float) (Math.sin(directionRad) * speed);
    }
}
