/*
 * Holds one private flag, active, which starts false and has no accessors.
 */
package HR.ElnoNo;

public final class DeviceState {

    private boolean active = false;
    
}
