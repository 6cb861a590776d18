// Stand-in for the sound library's class; holds only the members this project calls.
package paulscode.sound;

import java.util.ArrayList;
import java.util.List;

/** Records the sources it is told to stop. */
public class SoundSystem {
	public final List<String> stopped = new ArrayList<>();

	public void stop(String sourceName) {
		stopped.add(sourceName);
	}
}
