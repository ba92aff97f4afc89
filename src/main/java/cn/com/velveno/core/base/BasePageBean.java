/*
 * Holds one page of a paged result: the item list, its page number, and flags saying whether it is
 * the first or last page.
 */
package cn.com.velveno.core.base;

import java.util.List;

/**
 * 分页数据
 */
public class BasePageBean<T> {

    private List<T> list;
    private int pageNum;
    private boolean isFirstPage;
    private boolean isLastPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
