/*
 * Builds a text request carrying a MAC address, a static or dynamic IP command and IP data, then
 * sends it twice as a UDP broadcast from a SwingWorker background thread. If both sends succeed,
 * doInBackground polls a ScanTimer and reports progress while the owner dialog stays visible.
 * Published values reach process on the event thread, which turns them into status text on
 * AssignIpDialog's statusLabel. done runs after doInBackground returns for any reason, sets
 * progress to 100 and re-enables nextButton as "Rescan".
 */
package HR.ElnoNo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;

import org.jdesktop.swingworker.SwingWorker;

public final class AssignIpWorker  extends SwingWorker {

    private String ipData = null;
    private String macAddress = null;
    private String mode = null;
    private DatagramSocket socket = null;
    private int port = 6324;
    private InetAddress address = null ;
    private String message = null;
    private DeviceState status ;
    private JDialog dialog = null;
    private AssignIpDialog owner;
    
    public AssignIpWorker(AssignIpDialog assignOwner, String macValue, String deviceIpValue, Object ipDataValue, String modeValue, JDialog ownerDialog) {
            owner = assignOwner;
            // A null ipDataValue throws here, before the message is built.
            ipData = ipDataValue.toString();
            mode = modeValue;
            macAddress = macValue;
            dialog = ownerDialog;
            // mode is compared with the start of "static" over mode's own length, so a prefix such
            // as "stat" also selects SIPAD, while a longer or different value selects DIPAD.
            if (mode.regionMatches(0,  "static", 0, mode.length())) {
                // Layout: MAC address, command and IP data, each joined by §, with two § at the end.
                message = macAddress + "§SIPAD" + "§" + ipData + "\u00A7\u00A7";
            }
            else {
                message = macAddress + "§DIPAD" + "§" + ipData + "\u00A7\u00A7";      
            }
            status = new DeviceState();
        
    }
    
    // Sends the request twice as a UDP broadcast
    private boolean sendBroadcast() {
        DatagramPacket packet = null;
        int cnt = 0;   
        while (cnt < 2) {
            try {
                // The target is read from the HR.ElnoNo.broadcast system property on each pass and
                // defaults to the limited broadcast address.
                address = InetAddress.getByName(System.getProperty("HR.ElnoNo.broadcast", "255.255.255.255"));
            }
            catch(UnknownHostException e) {
                return false;
            }
            try {
                // UTF-8 encodes each § as two bytes, so data.length is larger than
                // message.length().
                byte[] data = message.getBytes("UTF8");
                packet = new DatagramPacket(data, data.length, address, port); 
            }                                              
            catch(UnsupportedEncodingException e) {
            }
            try {
                // A new socket is opened for each send and is closed in the finally block, even
                // when send throws.
                socket = new DatagramSocket();
                socket.send(packet);
            }
            catch(SocketException e) {
                // Any failure returns at once, so the second copy is not sent and doInBackground
                // reports no progress.
                return false;
            }
            catch(SecurityException e) {
                return false;
            }
            catch(IOException e) {
                return false;
            }
            finally {
                if (socket != null) socket.close();
            }
            cnt += 1;
        }
        return true;
    }


    @Override
    protected final void process(List chunks){
        Iterator it = chunks.iterator();
        while(it.hasNext()) {
            Integer num = (Integer)it.next(); 
            // Published values are multiples of 10, so 0 gives "Sending Request", 20 gives
            // "Writing settings", 30 to 80 give "Rebooting" and 90 or more give "Finalizing"; 10
            // matches no branch and leaves the label unchanged.
            if (num >= 0 && num < 10) {
                    owner.statusLabel.setText("Sending Request");
            }
            else if (num > 10 && num < 23) {
                    owner.statusLabel.setText("Writing settings to device");
            }
            else if (num > 23 && num < 85) {
                     owner.statusLabel.setText("Rebooting device");
            }
            else if (num > 85) {
                    owner.statusLabel.setText("Finalizing settings");
            }
        }
    }


    @Override
    protected final void done(){
        // The value is forced to 100 because the loop may end early or never run.
        setProgress(100);
        owner.statusLabel.setText("Done");
        owner.nextButton.setText("Rescan");
        owner.nextButton.setEnabled(true);     
    }


    @Override
    protected final Object doInBackground() {
        int i = 0;
        if (this.sendBroadcast()) {
            ScanTimer timer = new ScanTimer(20);
            // Report progress until the timer runs out or the dialog is closed
            while (!timer.isTimedOut()){
                if (this.dialog.isShowing()) {
                    // Integer division truncates first; for example, 45 ticks give 45/20 = 2, then
                    // 2*10 = 20.
                    i = timer.getTicks()/20*10;
                    setProgress(i);
                    publish(i);
                }
                else {
                    System.out.println("Assign IP not showing ");
                    return null;
                }
            }
        }
        return null;
    }

}
