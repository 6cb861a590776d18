// Stand-in for the legacy LWJGL-2-style input library's class; holds only the members this project calls.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public interface InputImplementation extends KeyboardImplementation, MouseImplementation {
}
