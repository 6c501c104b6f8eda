// Stand-in for the virtual-app engine (not served): a clone's fake location (only the type is used).
package com.lody.virtual.remote.vloc;

/**
 * Empty body here, unlike the engine's class, which carries location values.
 */
public class VLocation {
}
