/*
 * Callback that receives the three chosen region ids together with their display text.
 */
package net.selrozo.b2b2c.android.ncinterface;

/**
 * 地区选择确认：省（市）、市（区）、区县的 id 和地区文字
 */
public interface INCOnAddressDialogConfirm {
    void onAddressDialogConfirm(String cityId, String areaId, String threeAreaId, String areaInfo);
}
