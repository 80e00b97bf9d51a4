// Stand-in for a TV on the local network (a DLNA media renderer, a device): the control point's
// search finds it; it keeps the URL it is given, its play state, position and volume, answers the
// AVTransport and RenderingControl actions and sends LastChange events to its subscribers.
package standin;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInTv implements Service.Implementation {
    /** The one TV on the network. */
    public static final StandInTv TV = new StandInTv("4d696e69-444c-164e-9d41-b827eb0a1d01", "Living Room TV");

    public static List<RemoteDevice> network() {
        return Collections.singletonList(TV.device);
    }

    private final RemoteDevice device;
    private final Map<Service.Listener, ServiceType> subscribers = new HashMap<>();
    private String uri = "";
    private String title = "";
    private TransportState state = TransportState.STOPPED;
    private long position;
    private long duration;
    private long playingSince;
    private int volume = 50;

    private StandInTv(String udn, String name) {
        device = new RemoteDevice(new Device.Identity(new UDN(udn)), name, new Service[]{
            new Service(new UDAServiceType("AVTransport"), this),
            new Service(new UDAServiceType("RenderingControl"), this),
            new Service(new UDAServiceType("ContentDirectory"), this)});
    }

    public synchronized String getUri() { return uri; }

    public synchronized String getTitle() { return title; }

    public synchronized TransportState getState() { return state; }

    /** The play position in seconds, moving on while it plays. */
    public synchronized long getPosition() {
        return state == TransportState.PLAYING ? position + (System.currentTimeMillis() - playingSince) / 1000 : position;
    }

    public synchronized int getVolume() { return volume; }

    /** Switched off and on: no media, no subscribers. */
    public synchronized void reset() {
        uri = "";
        title = "";
        state = TransportState.STOPPED;
        position = 0;
        duration = 0;
        volume = 50;
        subscribers.clear();
    }

    @Override
    public Map<String, Object> invoke(ServiceType type, String action, Map<String, Object> input) throws Exception {
        Map<String, Object> out = new HashMap<>();
        synchronized (this) {
            // The type argument is never checked, so all three services, ContentDirectory
            // included, answer every action below; a UPnP service takes only the actions its own
            // service type defines.
            switch (action) {
                case "SetAVTransportURI":
                    uri = (String) input.get("CurrentURI");
                    String meta = String.valueOf(input.get("CurrentURIMetaData"));
                    int t = meta.indexOf("<dc:title>");
                    title = t < 0 ? "" : meta.substring(t + 10, meta.indexOf("</dc:title>"));
                    position = 0;
                    duration = durationOf(uri);
                    state = TransportState.STOPPED;
                    break;
                case "Play":
                    if (uri.isEmpty()) throw new Exception("No media");
                    if (state != TransportState.PLAYING) playingSince = System.currentTimeMillis();
                    state = TransportState.PLAYING;
                    break;
                case "Pause":
                    if (state != TransportState.PLAYING) throw new Exception("Not playing");
                    position = getPosition();
                    state = TransportState.PAUSED_PLAYBACK;
                    break;
                case "Stop":
                    position = 0;
                    state = TransportState.STOPPED;
                    break;
                case "Seek":
                    if (uri.isEmpty()) throw new Exception("No media");
                    // The Unit argument is ignored and Target is always read as a time, while UPnP
                    // Seek also takes other units such as track numbers.
                    position = PositionInfo.seconds((String) input.get("Target"));
                    playingSince = System.currentTimeMillis();
                    break;
                case "GetPositionInfo":
                    // Only TrackURI, TrackDuration and RelTime come back; the UPnP GetPositionInfo
                    // action also returns Track, TrackMetaData, AbsTime, RelCount and AbsCount.
                    out.put("TrackURI", uri);
                    out.put("TrackDuration", time(duration));
                    out.put("RelTime", time(getPosition()));
                    return out;
                case "SetVolume":
                    // Channel and InstanceID are ignored, so one volume serves every channel that
                    // a UPnP SetVolume call may name.
                    volume = Integer.parseInt(String.valueOf(input.get("DesiredVolume")));
                    break;
                case "GetVolume":
                    out.put("CurrentVolume", volume);
                    return out;
                default:
                    throw new Exception("Invalid Action " + action);
            }
        }
        sendLastChange();
        return out;
    }

    @Override
    public void subscribe(ServiceType type, Service.Listener listener) {
        synchronized (this) {
            subscribers.put(listener, type);
        }
        listener.lastChange(lastChange(type));
    }

    @Override
    public synchronized void unsubscribe(Service.Listener listener) {
        subscribers.remove(listener);
    }

    private void sendLastChange() {
        List<Map.Entry<Service.Listener, ServiceType>> to;
        synchronized (this) {
            to = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Service.Listener, ServiceType> s : to) s.getKey().lastChange(lastChange(s.getValue()));
    }

    private synchronized String lastChange(ServiceType type) {
        String values = type.getType().equals("RenderingControl")
            ? "<Volume channel=\"Master\" val=\"" + volume + "\"/>"
            : type.getType().equals("AVTransport")
            ? "<TransportState val=\"" + state + "\"/><AVTransportURI val=\"" + uri.replace("&", "&amp;") + "\"/>"
                + "<CurrentTrackDuration val=\"" + time(duration) + "\"/>"
            : "";
        return "<Event><InstanceID val=\"0\">" + values + "</InstanceID></Event>";
    }

    /** The TV loads the media's head: a WAV's length from its header; 0 when it can't tell. */
    private static long durationOf(String uri) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(uri).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                byte[] head = new byte[44];
                int n = 0;
                while (n < 44) {
                    int r = in.read(head, n, 44 - n);
                    if (r < 0) return 0;
                    n += r;
                }
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                int byteRate = b.getInt(28);
                long data = b.getInt(40) & 0xffffffffL;
                return byteRate > 0 ? data / byteRate : 0;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static String time(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
