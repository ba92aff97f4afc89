/*
 * The header constructor makes a section title row with no grade; the other wraps one GradeBean as
 * an ordinary row.
 */
package cn.com.velveno.familydeskmobile.dialog;

import cn.com.velveno.familydeskmobile.module.main.model.GradeBean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 年级列表的一项：学段标题或一个年级
 */
public class GradeSection extends SectionEntity<GradeBean> {

    public GradeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GradeSection(GradeBean t) {
        super(t);
    }
}
