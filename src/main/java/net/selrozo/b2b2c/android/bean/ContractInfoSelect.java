/*
 * Service guarantee with a selected flag, which is false until set. ContractGridViewAdapter flips
 * the flag on each tap, so it always holds the current choice.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 服务保障及其选中状态
 */
public class ContractInfoSelect {

    private ContractInfo contractInfo;
    private boolean selected;

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
