/*
 * Feeds hand-built replies straight to PacketHandler.run on the test thread and checks that
 * neither queue of ProbeQueue receives anything.
 */
package HR.ElnoNo;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.junit.Test;

public class PacketHandlerTest {

    private static final String HEADER = "2fae3af091b358426e15064175a896df";

    /**
     * The data is copied into a 1024-byte buffer like the one DeviceListener receives into, and
     * the packet length is set to the data's length.
     */
    private static void handle(ProbeQueue queue, String type, byte[] data) throws Exception {
        byte[] buffer = new byte[1024];
        System.arraycopy(data, 0, buffer, 0, data.length);
        new PacketHandler(new DatagramPacket(buffer, data.length, InetAddress.getByName("127.0.0.3"), 6324), queue,
                type).run();
    }

    @Test
    public void invalidRepliesQueueNothing() throws Exception {
        ProbeQueue queue = new ProbeQueue();
        // a wrong header
        handle(queue, "HR", ("0fae3af091b358426e15064175a896df\u001dtoken\u001dbody").getBytes());
        // too few fields: no body
        handle(queue, "HR", (HEADER + "\u001dtoken").getBytes());
        // an old-firmware reply without 0xF7 at byte 3
        byte[] other = new byte[30];
        other[3] = (byte) 0xF6;
        handle(queue, "OTHER", other);

        // Running on the test thread means the queues are complete by the time they are checked.
        assertEquals(0, queue.primarySize());
        assertEquals(0, queue.secondarySize());
    }
}
