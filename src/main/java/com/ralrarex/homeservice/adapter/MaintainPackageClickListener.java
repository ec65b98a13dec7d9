/*
 * Click handler for one package row: it opens MaintainPackageActivity for the entity's id through
 * the adapter's context, then records a click_maintain event tagged with the package name. The
 * entity is captured when the row is bound, so each tap acts on the item that row showed at that
 * time.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

import com.ralrarex.homeservice.MaintainPackageActivity;
import com.ralrarex.homeservice.bean.MaintainPackageBaen;
import com.ralrarex.homeservice.helper.PushRouter;

class MaintainPackageClickListener implements View.OnClickListener {
    final MaintainPackageAdapter adapter;
    final MaintainPackageBaen.DataEntity.DataInnerEntity entity;

    MaintainPackageClickListener(MaintainPackageAdapter maintainPackageAdapter, MaintainPackageBaen.DataEntity.DataInnerEntity item) {
        adapter = maintainPackageAdapter;
        entity = item;

    }

    @Override
    public void onClick(View v) {

        MaintainPackageActivity.start(adapter.context, entity.getId());
        PushRouter.getInstance().trackEvent(adapter.context, "click_maintain", "maintain_package",entity.getName());
    }
}
