/*
 * Shows a party's manager list as a lazily handled tab. onCreateView reads the party id, finds the
 * RecyclerView and builds an adapter with an empty-state view. refreshList replaces the data and
 * reports the count to the parent component under MANAGER_LIST. setUserVisibleHint reports the
 * stored count again when the tab is shown. setParentComponent has to be called before either of
 * these, because both use the parent without a null check.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.beans.ManagerListType;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.adapters.LzQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 聊天室管理
 */
public class PartyOperateManagerFragment extends BaseLazyFragment {

    /**
     * newInstance writes the party id under this key and onCreateView reads it back.
     */
    public static final String KEY_PARTY_ID = "KEY_PARTY_ID";
    private long mPartyId;

    private LzItemDelegate<User> mItemDelegate;
    private LzQuickAdapter<User> mAdapter;
    private RecyclerView rvUsers;
    private PartyOperationFunctionComponent mParentComponent;
    /**
     * Size of the adapter data after the latest refreshList, kept so the count can be sent again
     * when the tab is shown.
     */
    private int mCount;

    public PartyOperateManagerFragment() {
    }


    private void initRv() {
        rvUsers.setLayoutManager(new LinearLayoutManager(getContext()));

        mItemDelegate = new LzItemDelegate<User>() {
            @Override
            public BaseItemModel<User> onCreateItemModel(ViewGroup parent, int viewType) {
                // Each row receives the adapter so it can subtract the header count from its
                // position.
                return new PartyOperateManagerItem(parent, viewType, mAdapter);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                final User item = (User) adapter.getData().get(position);
                int i = view.getId();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means the pull-to-refresh frame never starts a refresh from this
                // list.
                return false;
            }
        };

        mAdapter = new LzQuickAdapter<>(mItemDelegate);

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(mItemDelegate);

        View emptyView = LayoutInflater.from(getContext()).inflate(
                R.layout.include_chat_room_no_manager_empty_view, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The adapter shows this full-size view in place of rows while the data list is empty.
        mAdapter.setEmptyView(emptyView);
        rvUsers.setAdapter(mAdapter);
    }

    /**
     * @return the instance of {@link PartyOperateManagerFragment}.
     */
    public static PartyOperateManagerFragment newInstance(long partyId) {
        Bundle args = new Bundle();
        args.putLong(KEY_PARTY_ID, partyId);
        PartyOperateManagerFragment fragment = new PartyOperateManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lz_fragement_party_operation_list, container, false);
        // Without arguments the party id stays 0.
        if (getArguments() != null) {
            mPartyId = getArguments().getLong(KEY_PARTY_ID);
        }
        rvUsers = view.findViewById(R.id.rv_lz_party_operation_users);

        initRv();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshList(List<User> list) {
        // This needs onCreateView to have run, because mAdapter is created there.
        mAdapter.setNewData(list);
        mCount = mAdapter.getData().size();
        mParentComponent.setListCount(ManagerListType.MANAGER_LIST, mCount);
    }

    public void setParentComponent(PartyOperationFunctionComponent parentComponent) {
        mParentComponent = parentComponent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rvUsers only exists after onCreateView, so hints that arrive earlier stop here.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // Nested scrolling is turned on each time the tab is shown, and the last known count
            // is sent to the parent.
            rvUsers.setNestedScrollingEnabled(true);
            mParentComponent.setListCount(ManagerListType.MANAGER_LIST, mCount);
        }
    }

    @Override
    public void onFragmentLazyLoad() {
        super.onFragmentLazyLoad();
    }
}
