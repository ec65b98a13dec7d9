/*
 * Writes the value passed to onSelect, which RepairExplainAdapter fills with the clicked grid
 * position, into the bound row's pv_id.
 */
package com.ralrarex.homeservice.adapter;

class PvSelectListener implements RepairExplainAdapter.OnSelectListener {
    final RepairItemAdapter owner;
    final int position;

    PvSelectListener(RepairItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSelect(int id) {
        owner.dataList.get(position).setPv_id(id);
    }
}
