/*
 * Add-notebook row for ItemAddNoteBookLayoutBinding, with its binding inherited from the base
 * holder.
 */
package app.notebook.list

import com.solnevik.schedule.databinding.ItemAddNoteBookLayoutBinding

class AddNoteBookHolder : AddNoteBookBaseHolder<ItemAddNoteBookLayoutBinding>()
