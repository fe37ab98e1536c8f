// Stand-in for AndEngine (its obfuscated name kept): the entity as modifiers see it.
package org.andengine.entity;

public interface b_2 {
    float h();

    float i();

    void a_(float x, float y);

    void c(float rotation);
}
