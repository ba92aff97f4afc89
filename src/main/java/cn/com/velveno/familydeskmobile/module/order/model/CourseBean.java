/*
 * Holds one course record as plain mutable state. Each property is a private field that is read
 * and written only through its get/set pair. There is no validation, no link between fields and no
 * defaults beyond Java's zero values. Because it extends BaseEntity, whatever that type declares
 * comes along too. OrderRequest.queryCourseDetailByOrderId hands an instance of this type to its
 * listener, and CourseDetailPresenter then forwards that instance to its view.
 */
package cn.com.velveno.familydeskmobile.module.order.model;

import cn.com.velveno.core.base.BaseEntity;

/**
 * Field and accessor names keep the snake_case keys from the sample in the doc comment below, so
 * callers write getOriginal_price rather than a camel-case form. Renaming a field here also
 * changes the accessor pair that callers depend on.
 */
public class CourseBean extends BaseEntity {

    /**
     * create_time : 当前时间戳（毫秒）
     * update_time : 当前时间戳（毫秒）
     * creator : 123
     * updator : 123
     * del_flag : 0
     * id : 23
     * company_id : 123
     * item_one_id : 30
     * item_second_id : 30
     * name : 商品一号
     * description : 商品一号是一个概述详概路
     * face_flag : 0
     * live_flag 直播标志，0-无直播，1-有直播
     * protocol_id : 1
     * validity_flag : 1
     * base_num : 1124
     * buy_num : 1221
     * original_price : 1230.22
     * real_price : 1111.22
     * integral_flag : 1
     * meet_flag : 1
     * member_flag : 1
     * detail_desc : 详请
     * remote_flag : 1
     * item_tag: "沟通力训练班"
     * is_sale : 1
     * recommend_flag  是否在推荐 0-否  1-是
     * meet_flag 课程适用设备  3配套设备 2Mp3 1纸质书 0电子书
     * publish_time 课程发布时间（毫秒）
     * sell_type 售卖类型 1非套餐 2普通套餐 3阶梯价 4续订套餐 5阶梯价续订
     * is_hide_original_price 是否隐藏原价 1显示 0不显示
     * video_flag 是否有录播 1-有录播 0-无录播
     */

    private long create_time;
    /**
     * update_time, like create_time above it and publish_time further down, is a long so it can
     * hold a millisecond count. An int tops out at 2,147,483,647 ms, which is only about 24.8
     * days.
     */
    private long update_time;
    private int creator;
    private int updator;
    private int del_flag;
    private int id;
    private int company_id;
    private int item_one_id;
    private int item_second_id;
    /**
     * String fields stay null until they are set, so their getters return null, not an empty
     * string, for a value that was never supplied.
     */
    private String name;
    private String description;
    /**
     * The flag fields from here on, along with the is_* fields, are plain ints rather than
     * booleans, so any value passes through unchanged. The doc comment gives meet_flag four codes
     * (0 to 3) and sell_type five (1 to 5), and nothing here rejects other numbers.
     */
    private int face_flag;
    private int live_flag;
    private int protocol_id;
    private int validity_flag;
    /**
     * base_num and buy_num are stored side by side, but nothing in this class combines them.
     */
    private int base_num;
    private int buy_num;
    /**
     * Prices are doubles, so 1230.22 is stored as the nearest binary fraction. As a result,
     * 1230.22 - 1111.22 need not come out as exactly 119.0, so round before displaying or
     * comparing a result.
     */
    private double original_price;
    private double real_price;
    private int integral_flag;
    private int meet_flag;
    private int member_flag;
    private String detail_desc;
    private int remote_flag;
    /**
     * cover, publish_status, type_code and create_school_id have no entry in the doc comment
     * above. publish_status and type_code are strings, unlike the int-coded flags.
     */
    private String cover;
    private String item_tag;
    private int is_sale;
    private String publish_status;
    private  int recommend_flag;
    private long publish_time;
    private  int sell_type;
    private int is_hide_original_price;
    private int video_flag;
    private String type_code;
    private int create_school_id;


    /**
     * Every accessor only copies a field in or out. A primitive setter cannot mark a value as
     * absent; it can only store 0.
     */
    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getLive_flag() {
        return live_flag;
    }

    public void setLive_flag(int live_flag) {
        this.live_flag = live_flag;
    }

    public int getRecommend_flag() {
        return recommend_flag;
    }

    public void setRecommend_flag(int recommend_flag) {
        this.recommend_flag = recommend_flag;
    }

    public int getValidity_flag() {
        return validity_flag;
    }

    public void setValidity_flag(int validity_flag) {
        this.validity_flag = validity_flag;
    }

    public int getItem_second_id() {
        return item_second_id;
    }

    public void setItem_second_id(int item_second_id) {
        this.item_second_id = item_second_id;
    }

    public int getMeet_flag() {
        return meet_flag;
    }

    public void setMeet_flag(int meet_flag) {
        this.meet_flag = meet_flag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMember_flag() {
        return member_flag;
    }

    public void setMember_flag(int member_flag) {
        this.member_flag = member_flag;
    }

    /**
     * real_price is stored independently of original_price, and no rule here keeps one at or below
     * the other.
     */
    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public int getItem_one_id() {
        return item_one_id;
    }

    public void setItem_one_id(int item_one_id) {
        this.item_one_id = item_one_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getCreate_school_id() {
        return create_school_id;
    }

    public void setCreate_school_id(int create_school_id) {
        this.create_school_id = create_school_id;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getItem_tag() {
        return item_tag;
    }

    public void setItem_tag(String item_tag) {
        this.item_tag = item_tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    public int getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getRemote_flag() {
        return remote_flag;
    }

    public void setRemote_flag(int remote_flag) {
        this.remote_flag = remote_flag;
    }

    public int getProtocol_id() {
        return protocol_id;
    }

    public void setProtocol_id(int protocol_id) {
        this.protocol_id = protocol_id;
    }

    public int getFace_flag() {
        return face_flag;
    }

    public void setFace_flag(int face_flag) {
        this.face_flag = face_flag;
    }

    public int getBase_num() {
        return base_num;
    }

    public void setBase_num(int base_num) {
        this.base_num = base_num;
    }

    public int getIntegral_flag() {
        return integral_flag;
    }

    public void setIntegral_flag(int integral_flag) {
        this.integral_flag = integral_flag;
    }

    public int getSell_type() {
        return sell_type;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public int getUpdator() {
        return updator;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    /**
     * Returns the raw int. Callers should compare it with the codes listed in the doc comment
     * rather than treat any non-zero value as true.
     */
    public int getIs_hide_original_price() {
        return is_hide_original_price;
    }

    public void setIs_hide_original_price(int is_hide_original_price) {
        this.is_hide_original_price = is_hide_original_price;
    }

    public int getVideo_flag() {
        return video_flag;
    }

    public void setVideo_flag(int video_flag) {
        this.video_flag = video_flag;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

}
