package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * One page of a paged list: the paging fragments read its items.
 */
public interface PagingBean<T> {
    List<T> getList();
}
