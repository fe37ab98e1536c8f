// Stand-in for AndEngine (its obfuscated name kept): the sprite particle system, an entity that keeps its emitter, rates, region, initializers
// and modifiers. Particles are the renderer's work and are not simulated here.
package org.andengine.entity.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.entity.a_2 {
    public final org.andengine.entity.a.a.c emitter;
    public final float rateMin, rateMax;
    public final int maxParticles;
    public final org.andengine.opengl.texture.a.b region;
    public final List<org.andengine.entity.a.b.ParticleInitializer> initializers = new ArrayList<org.andengine.entity.a.b.ParticleInitializer>();
    public final List<org.andengine.entity.a.c.ParticleModifier> particleModifiers = new ArrayList<org.andengine.entity.a.c.ParticleModifier>();

    public a_2(org.andengine.entity.a.a.c emitter, float rateMin, float rateMax, int maxParticles,
            org.andengine.opengl.texture.a.b region, org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        super(0, 0);
        this.emitter = emitter;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.maxParticles = maxParticles;
        this.region = region;
    }

    public void a(org.andengine.entity.a.b.ParticleInitializer initializer) {
        initializers.add(initializer);
    }

    public void a(org.andengine.entity.a.c.ParticleModifier modifier) {
        particleModifiers.add(modifier);
    }
}
