// Stand-in for AndEngine (its obfuscated name kept): the entity-modifier listener.
package org.andengine.entity.modifier.d;

import org.andengine.entity.b_2;

public interface a {
    /** The modifier has finished. */
    void a(org.andengine.util.modifier.f<b_2> modifier, b_2 item);

    /** The modifier has started. */
    void b(org.andengine.util.modifier.f<b_2> modifier, b_2 item);
}
