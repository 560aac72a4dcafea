/*
 * Builder-style holder for list fields, with a bitField that records which fields have been set.
 * clone copies the state into a new ProductListData and merges that into a builder from create().
 * Builder bits 0x1 to 0x10 map to the same data bits. Builder bit 0x20 only means items is a
 * mutable copy, so pageSize, url and extra move down one bit in the data (0x40 becomes 0x20, and
 * so on).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.proto.AbstractBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reader.chapter.model.ListItem;
import reader.chapter.model.ProductListData;

public final class ProductList
  extends AbstractBuilder<ProductListData, ProductList>
  implements ListingMarker
{
  /**
   * Presence bits: 0x1 name, 0x2 title, 0x4 total, 0x8 icon, 0x10 enabled, 0x20 items-is-mutable,
   * 0x40 pageSize, 0x80 url, 0x100 extra.
   */
  public int bitField;
  public Object extra = "";
  public boolean enabled;
  public Object icon = "";
  /**
   * The default is an immutable empty list. A list is only safe to add to while bit 0x20 is set.
   */
  public List<ListItem> items = Collections.emptyList();
  public Object name = "";
  public int pageSize;
  public Object title = "";
  public int total;
  public Object url = "";

  // Builds a message from this builder's state and merges it into a new builder
  @Override
  public Object clone()
  {
    // Worked example: builder bits 0x1C1 (name, pageSize, url, extra) give data bits
    // 0x1|0x20|0x40|0x80 = 0xE1, and the merge turns these back into 0x1C1 on the copy.
    ProductList copy = create();
    ProductListData localT = new ProductListData(this, null);
    // Presence is read from this snapshot, so clearing bit 0x20 further down does not change the
    // later checks.
    int j = this.bitField;
    int i = 0;
    if ((j & 0x1) == 1) {
      i = 1;
    }
    // Every value is copied whether or not its bit is set. The bits decide only which values the
    // merge treats as present.
    ProductListData.setName(localT, this.name);
    if ((j & 0x2) == 2) {
      i |= 0x2;
    }
    ProductListData.setTitle(localT, this.title);
    if ((j & 0x4) == 4) {
      i |= 0x4;
    }
    ProductListData.setTotal(localT, this.total);
    if ((j & 0x8) == 8) {
      i |= 0x8;
    }
    ProductListData.setIcon(localT, this.icon);
    if ((j & 0x10) == 16) {
      i |= 0x10;
    }
    ProductListData.setEnabled(localT, this.enabled);
    // Side effect on this builder: items is frozen and bit 0x20 cleared, so a later add to this
    // builder must first copy the list.
    if ((this.bitField & 0x20) == 32)
    {
      this.items = Collections.unmodifiableList(this.items);
      this.bitField &= 0xFFFFFFDF;
    }
    ProductListData.setItems(localT, this.items);
    if ((j & 0x40) == 64) {
      i |= 0x20;
    }
    ProductListData.setPageSize(localT, this.pageSize);
    if ((j & 0x80) == 128) {
      i |= 0x40;
    }
    ProductListData.setUrl(localT, this.url);
    int k = i;
    if ((j & 0x100) == 256) {
      k = i | 0x80;
    }
    ProductListData.setExtra(localT, this.extra);
    ProductListData.setBitField(localT, k);
    if (localT != ProductListData.DEFAULT_INSTANCE)
    {
      if ((localT.bitField & 0x1) == 1)
      {
        copy.bitField |= 0x1;
        copy.name = ProductListData.nameOf(localT);
      }
      if ((localT.bitField & 0x2) == 2)
      {
        copy.bitField |= 0x2;
        copy.title = ProductListData.titleOf(localT);
      }
      if ((localT.bitField & 0x4) == 4)
      {
        int total = localT.getTotal();
        copy.bitField |= 0x4;
        copy.total = total;
      }
      if ((localT.bitField & 0x8) == 8)
      {
        copy.bitField |= 0x8;
        copy.icon = ProductListData.iconOf(localT);
      }
      if ((localT.bitField & 0x10) == 16)
      {
        boolean bool = localT.isEnabled();
        copy.bitField |= 0x10;
        copy.enabled = bool;
      }
      // Items are merged when the list is non-empty, not by a bit. An empty target takes the list
      // by reference and clears 0x20.
      if (!ProductListData.itemsOf(localT).isEmpty()) {
        if (copy.items.isEmpty())
        {
          copy.items = ProductListData.itemsOf(localT);
          copy.bitField &= 0xFFFFFFDF;
        }
        else
        {
          // A shared or immutable list is copied into an ArrayList before addAll, and 0x20 marks
          // it as owned.
          if ((copy.bitField & 0x20) != 32)
          {
            copy.items = new ArrayList<>(copy.items);
            copy.bitField |= 0x20;
          }
          copy.items.addAll(ProductListData.itemsOf(localT));
        }
      }
      // Data bit 0x20 is pageSize, which maps back to builder bit 0x40.
      if ((localT.bitField & 0x20) == 32)
      {
        int size = localT.getPageSize();
        copy.bitField |= 0x40;
        copy.pageSize = size;
      }
      if ((localT.bitField & 0x40) == 64)
      {
        copy.bitField |= 0x80;
        copy.url = ProductListData.urlOf(localT);
      }
      if ((localT.bitField & 0x80) == 128)
      {
        copy.bitField |= 0x100;
        copy.extra = ProductListData.extraOf(localT);
      }
    }
    return copy;
  }

  /**
   * Returns a builder with every field at its default and no bits set.
   */
  public static ProductList create()
  {
    return new ProductList();
  }
}
