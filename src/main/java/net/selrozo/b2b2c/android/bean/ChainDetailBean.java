/*
 * Chain detail response: the chain's info, which reuses StoreChainInfoBean's nested type, and its
 * voucher list. Both are filled from JSON and have no setters.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 门店详情 (act=chain)
 */
public class ChainDetailBean {

    private StoreChainInfoBean.ChainInfoBean chain_info;
    private List<VoucherListBean> voucher_list;

    public StoreChainInfoBean.ChainInfoBean getChain_info() {
        return chain_info;
    }

    public List<VoucherListBean> getVoucher_list() {
        return voucher_list;
    }
}
