package app.particle.model;

/** One particle: its speed and its velocity along x and y, which the initializers set. */
public class Particle {
    public float speed;
    public float velocityX;
    public float velocityY;
}
