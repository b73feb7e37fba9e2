/*
 * Normal-layout add-notebook row whose binding comes entirely from AddNoteBookBaseHolder.
 */
package app.notebook.list

import com.solnevik.schedule.databinding.ItemAddNoteBookNormalLayoutBinding

class AddNoteBookNormalHolder : AddNoteBookBaseHolder<ItemAddNoteBookNormalLayoutBinding>()
