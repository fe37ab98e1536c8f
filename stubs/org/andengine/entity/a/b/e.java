// Stand-in for AndEngine (its obfuscated name kept): the gravity initializer.
package org.andengine.entity.a.b;

public class e implements ParticleInitializer {
}
