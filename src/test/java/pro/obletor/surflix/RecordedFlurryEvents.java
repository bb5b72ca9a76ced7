package pro.obletor.surflix;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Flurry keeps its events in its own encoded files: this keeps the names the screens log, then
 * hands each event on to Flurry.
 */
@Implements(FlurryAgent.class)
public class RecordedFlurryEvents {

    static final List<String> events = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String event) {
        events.add(event);
        return reflector(Agent.class).logEvent(event);
    }

    @ForType(FlurryAgent.class)
    interface Agent {
        @Static
        @Direct
        FlurryEventRecordStatus logEvent(String event);
    }
}
