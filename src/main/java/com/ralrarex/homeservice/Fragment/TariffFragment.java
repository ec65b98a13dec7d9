/*
 * Shows a list of tariff entries in a ListView inside a loading-pager fragment. The three-argument
 * constructor stores the tariff bean and type in the argument Bundle. createView reads them back,
 * inflates the layout, binds the view and passes them to a TariffAdapter. loadData reports success
 * at once, so no fetching happens here.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.TariffAdapter;
import com.ralrarex.homeservice.bean.TariffBaen;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;

public class TariffFragment extends BaseFragment {

    @Bind(R.id.tariff_listview)
    ListView mTariffListview;

    private Context context;
    private TariffBaen tariff;
    private int type;
    private TariffAdapter adapter;
    public TariffFragment(){

    }

    public TariffFragment(Context context,TariffBaen tariff,int type){
        this.context=context;
        this.tariff=tariff;
        this.type=type;
        Bundle args=new Bundle();
        args.putSerializable("tariff",tariff);
        args.putInt("type",type);
        setArguments(args);
    }

    @Override
    public View createView() {
        // 重建后只剩空构造的实例, 数据从参数取
        context=getActivity();
        // Arguments must have been set, as the three-argument constructor does, before this runs.
        tariff=(TariffBaen) getArguments().getSerializable("tariff");
        type=getArguments().getInt("type");
        View view= LayoutInflater.from(getActivity()).
                inflate(R.layout.fragment_tariff_list, null);
        // Binding must come before the adapter is built, since mTariffListview is null until then.
        ButterKnife.bind(this,view);
        adapter=new TariffAdapter(context,tariff,mTariffListview,type);
        mTariffListview.setAdapter(adapter);
        return view;
    }

    @Override
    public LoadingPager.LoadedResult loadData() {
        // Data already arrived through arguments, so the pager shows the view immediately.
        return LoadingPager.LoadedResult.SUCCESS;
    }

}
