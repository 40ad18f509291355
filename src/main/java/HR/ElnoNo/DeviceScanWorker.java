package HR.ElnoNo;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingworker.SwingWorker;

//SwingWorker GUI Updater
public final class DeviceScanWorker extends SwingWorker
{
	private ElnoNo outerClass = null;
	private DefaultTableModel tableModel = null;

	DeviceScanWorker( ElnoNo param ) {
		super();
		outerClass = param;
	}

	@Override
	protected final Object doInBackground() {
		//Enable Device Listener Thread
		outerClass.scanThread.start();

		//Clear list of known devices
		outerClass.knownDevices.clear();

		//Start the 10 second scan timer
		ScanTimer timer = new ScanTimer(10);

		//While timer is running process packets
		while ( !timer.isTimedOut() )
		{
			DeviceRecord devRecord = null;

			//Process primary Packet here
			if ( ElnoNo.scanner.primarySize() > 0 && (devRecord = ElnoNo.scanner.takePrimary()) != null)
			{
				final String ipAddress = devRecord.getIpAddress();
				final String macAddress = devRecord.getMacAddress();
				final String versionNumber = devRecord.getVersionNumber();
				final String modelNumber = devRecord.getModelNumber();
				final String description = devRecord.getDescription();
				final String htmlPort = devRecord.getHtmlPort();
				final String notes = devRecord.getNotes();
				final String deviceSN = devRecord.getSerialNumber();

				//Track known devices
				if (outerClass.knownDevices.size() >= 256)
				{
					outerClass.knownDevices.clear();
				}
				outerClass.knownDevices.add(ipAddress);
				outerClass.knownDevices.add(deviceSN);

				//Create new row
				final Object[] newtableRow =  {ipAddress, macAddress, versionNumber, description, htmlPort, modelNumber, notes};

				//Add to Table on EDT
				tableModel = (DefaultTableModel)outerClass.devicesTable.getModel();
				publish(new Object[][] { { tableModel, newtableRow } });
			} //End primary packet processing

			//Process secondary Devices here
			if ( ElnoNo.scanner.secondarySize() > 0 && (devRecord = ElnoNo.scanner.takeSecondary()) != null)
			{
				final String ipAddress = devRecord.getIpAddress();
				final String macAddress = devRecord.getMacAddress();
				final String versionNumber = devRecord.getVersionNumber();
				final String modelNumber = devRecord.getModelNumber();
				final String description = devRecord.getDescription();
				final String htmlPort = devRecord.getHtmlPort();
				final String notes = devRecord.getNotes();
				final String deviceSN = devRecord.getSerialNumber();

				//Create new row
				final Object[] newtableRow = { ipAddress, macAddress, versionNumber, description, htmlPort, modelNumber, notes };

				//Add to Table on EDT
				tableModel = (DefaultTableModel)outerClass.possibleTable.getModel();
				publish(new Object[][] { { tableModel, newtableRow } });
			} //End secondary packet processing

			this.setProgress(timer.getTicks());

		} //End loop

		return null;
	}

	@Override
	protected final void done() {
		outerClass.enableControls();
		setProgress(100);
	    outerClass.statusLabel.setText("Done");
	    outerClass.progressBar.setVisible(false);
	    setProgress(0);
	}

	@Override
	protected final void process(List receivedList) {
	    for (Object obj : receivedList) {
	        //each row goes to the table it was published for
	        ((DefaultTableModel)((Object[])obj)[0]).addRow( (Object[])((Object[])obj)[1] );
	    }
	}
}
