/*
 * Holds one page of a server list: total count, page number, page size, a has-next flag, a last-id
 * cursor, the items and an extra string. Because the item type M is erased at runtime, fromJson
 * builds a ParameterizedType for PageResult<itemClass> before handing it to Gson, so list elements
 * are created as the requested class. The setters let code build or adjust a page without going
 * through JSON.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>
 * 分页结果
 */
public class PageResult<M> {

    /**
     * 记录总数
     */
    @SerializedName("total")
    private int total;

    /**
     * 当前页号
     */
    @SerializedName("page")
    private int page;

    /**
     * 当前页项数
     */
    @SerializedName("pagesize")
    private int pageSize;

    /**
     * 是否还有下一页
     */
    @SerializedName("hasnext")
    private int hasNext;

    /**
     * JSON key "lastid", read back through getLastId.
     */
    @SerializedName("lastid")
    private String lastId;

    /**
     * 列表项
     */
    @SerializedName("list")
    private List<M> list;
    /**
     * 补充信息
     */
    @SerializedName("ext")
    private String ext;

    /**
     * For example, fromJson(json, MessageItem.class) passes PageResult<MessageItem> to Gson, and
     * each "list" element becomes a MessageItem. Passing a raw PageResult.class instead would
     * leave the elements as Gson's generic map objects. The result is a raw PageResult, so callers
     * have to cast the list.
     */
    public static PageResult fromJson(String json, Class itemClass) {
        ParameterizedType type = parameterizedType(PageResult.class, itemClass);
        return new Gson().fromJson(json, type);
    }

    /**
     * Builds a minimal ParameterizedType that only reports the raw type and its arguments. The
     * owner type is null because PageResult is a top-level class. Gson only needs these values to
     * choose adapters.
     */
    static ParameterizedType parameterizedType(final Class rawType,
                                               final Type... typeArguments) {
        return new ParameterizedType() {
            public Type getOwnerType() {
                return null;
            }

            public Type getRawType() {
                return rawType;
            }

            public Type[] getActualTypeArguments() {
                return typeArguments;
            }
        };
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<M> list) {
        this.list = list;
    }

    /**
     * The flag is an int rather than a boolean, and this class does not interpret its values.
     */
    public int getHasNext() {
        return hasNext;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<M> getList() {
        return list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getExt() {
        return ext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public String getLastId() {
        return lastId;
    }
}
