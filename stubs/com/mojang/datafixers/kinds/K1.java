// Stand-in for Mojang's DataFixerUpper (not the library): K1, the marker for a type constructor.
package com.mojang.datafixers.kinds;

public interface K1 {
}
