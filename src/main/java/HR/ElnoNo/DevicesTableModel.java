/*
 * A DefaultTableModel filled from the given row data and column names.
 */
package HR.ElnoNo;

import javax.swing.table.DefaultTableModel;

final class DevicesTableModel extends DefaultTableModel {

    DevicesTableModel(ElnoNo frame, Object[][] data, String[] columns) {
        super(data, columns);
    }
}
