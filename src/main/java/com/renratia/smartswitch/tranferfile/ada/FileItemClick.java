/*
 * Callback that the list adapters call with the tapped row's layout position.
 */
package com.renratia.smartswitch.tranferfile.ada;

public interface FileItemClick {
    void onItemClick(int position);
}
