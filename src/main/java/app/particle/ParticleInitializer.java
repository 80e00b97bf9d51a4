package app.particle;

import app.particle.model.Particle;

import java.util.Random;

/** Sets a new particle's starting values. */
public interface ParticleInitializer {
    void initialize(Particle particle, Random random);
}
