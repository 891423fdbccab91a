package misaza.id.front.profile.edit_profile

import base.BaseActivity

class EditFoto : BaseActivity()
