package net.selrozo.b2b2c.android.bean;

/**
 * 已选分类 (search_adv 的 class_list.checked_class)
 */
public class CheckClassBean {

    /**
     * Gson fills this by name from the checked_class object.
     */
    private String gc_id;

    public String getGc_id() {
        return gc_id;
    }
}
